// Replacement for the host framework's IAd (stubs/, not this plug-in's code): what the host calls
// on an ad plug-in.
package com.game.x6.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.INativeAdListener;
import com.game.x6.sdk.bx.IRewardVideoAdListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.NativeAdData;

import java.util.List;

public interface IAd {

    boolean isSupportMethod(String methodName);

    void showSplashAd(IAdListener callback);

    void showBannerAd(int pos, IAdListener callback);

    void showBannerAd(ViewGroup containerView, IAdListener callback);

    void closeBannerAd();

    void showPopupAd(IAdListener callback);

    void showVideoAd(IAdListener callback);

    void showRewardVideoAd(String itemName, int itemNum, IRewardVideoAdListener callback);

    void loadRewardVideoAd(String itemName, int itemNum, IRewardedAdListener callback);

    void loadNativeAd(Activity context, INativeAdListener listener);

    boolean bindAdToView(Activity context, NativeAdData adData, ViewGroup container, List<View> clickableViews,
                         View downLoadButton, IAdListener listener);
}
