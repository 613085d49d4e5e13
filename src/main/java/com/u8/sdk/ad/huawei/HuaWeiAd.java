/*
 * Adapts the IAd interface to the Huawei ad code by forwarding every ad call to the HuaWeiAdSDK
 * singleton, so all ad state lives there rather than in this object. Construction must happen
 * first. The constructor turns on HiAd user info and logging, then has the singleton read its
 * settings from U8SDK's params and initialise the Huawei ads library. Most calls pass U8SDK's
 * current context instead of the activity kept here; only the splash call uses the stored
 * activity.
 */
package com.u8.sdk.ad.huawei;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.game.x6.sdk.IAd;
import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.INativeAdListener;
import com.game.x6.sdk.bx.IRewardVideoAdListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.NativeAdData;
import com.huawei.openalliance.ad.inter.HiAd;
import com.u8.sdk.U8SDK;
import com.u8.sdk.utils.Arrays;

import java.util.List;

public class HuaWeiAd implements IAd {

    /**
     * Names checked by isSupportMethod; the splash and native calls are not listed, so asking
     * about them returns false.
     */
    private String[] supportedMethods = new String[]
            {
                    "showBannerAd",
                    "showVideoAd",
                    "showRewardVideoAd",
                    "loadRewardVideoAd",
                    "showPopupAd"
            };

    private Activity activity;

    public HuaWeiAd(Activity context) {
        this.activity = context;

        // HiAd logging starts at INFO here; initSDK raises it to DEBUG on the application context
        // when the test flag is set.
        HiAd.getInstance(context).enableUserInfo(true);
        HiAd.getInstance(context).initLog(true, Log.INFO);

        // Params must be parsed before any show call, since the ad slot IDs and the banner size
        // come only from them.
        HuaWeiAdSDK.getInstance().initSDK(U8SDK.getInstance().getSDKParams());
        HuaWeiAdSDK.getInstance().initWhenOnCreate();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods, methodName);
    }

    /**
     * Starts SplashAdActivity from the activity given to the constructor; the listener gets the
     * splash ad's callbacks.
     */
    @Override
    public void showSplashAd(IAdListener callback) {
        HuaWeiAdSDK.getInstance().showSplashAd(activity, callback);
    }

    @Override
    public void showBannerAd(int pos, IAdListener callback) {
        HuaWeiAdSDK.getInstance().showBannerAd(U8SDK.getInstance().getContext(), pos, callback);
    }

    @Override
    public void showBannerAd(ViewGroup containerView, IAdListener callback) {
        HuaWeiAdSDK.getInstance().showBannerAd(U8SDK.getInstance().getContext(), containerView, callback);
    }

    /**
     * Removes the current banner and its container; with no banner shown it does nothing.
     */
    public void closeBannerAd() {
        HuaWeiAdSDK.getInstance().closeBannerAd(U8SDK.getInstance().getContext());
    }

    @Override
    public void showPopupAd(IAdListener callback) {
        HuaWeiAdSDK.getInstance().showPopupAd(U8SDK.getInstance().getContext(), callback);
    }

    @Override
    public void showVideoAd(IAdListener callback) {
        HuaWeiAdSDK.getInstance().showVideoAd(U8SDK.getInstance().getContext(), callback);
    }

    @Override
    public void showRewardVideoAd(String itemName, int itemNum, IRewardVideoAdListener callback) {
        HuaWeiAdSDK.getInstance().showRewardVideoAd(U8SDK.getInstance().getContext(), itemName, itemNum, callback);
    }

    @Override
    public void loadRewardVideoAd(String itemName, int itemNum, IRewardedAdListener callback) {
        HuaWeiAdSDK.getInstance().loadRewardVideoAd(U8SDK.getInstance().getContext(), itemName, itemNum, callback);
    }

    /**
     * Native loading and binding reach HuaWeiAdSDK methods with empty bodies, so no listener
     * callback follows and bindAdToView reports true.
     */
    @Override
    public void loadNativeAd(Activity context, INativeAdListener listener) {
        HuaWeiAdSDK.getInstance().loadNativeAd(context, listener);
    }

    @Override
    public boolean bindAdToView(Activity context, NativeAdData adData, ViewGroup container, List<View> clickableViews, View downLoadButton, IAdListener listener) {
        return HuaWeiAdSDK.getInstance().bindAdToView(context, adData, container, clickableViews, downLoadButton, listener);
    }
}
