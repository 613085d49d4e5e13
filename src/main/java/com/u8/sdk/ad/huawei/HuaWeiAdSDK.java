/*
 * Holds all Huawei ad state in one lazily created instance. initSDK copies slot IDs, flags and
 * banner size from the SDK params into fields; each show or load method then builds a Huawei ad
 * object for its slot and turns the library's callbacks into calls on the game's listener. At most
 * one banner, one interstitial and one reward ad are kept, and starting a new one drops or
 * destroys the previous one. Plain video goes through the reward path, which loads and shows in
 * one step. The splash listener is parked in a field for the splash screen to pick up through
 * getSplashListener.
 */
package com.u8.sdk.ad.huawei;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.INativeAdListener;
import com.game.x6.sdk.bx.IRewardVideoAdListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.NativeAdData;
import com.game.x6.sdk.bx.RewardedVideoAd;
import com.game.x6.sdk.utils.AdUtils;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.huawei.openalliance.ad.inter.HiAd;
import com.u8.sdk.ActivityCallbackAdapter;
import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuaWeiAdSDK {

    private static HuaWeiAdSDK instance;

    private HuaWeiAdSDK() {

    }

    /**
     * Creates the instance on the first call; later calls return that same object, so every caller
     * shares all of its fields.
     */
    public static HuaWeiAdSDK getInstance() {
        if (instance == null) {
            instance = new HuaWeiAdSDK();
        }
        return instance;
    }

    /**
     * Filled by parseSDKParams during initSDK, or by the setters below; before that the string
     * fields are null and the flags false.
     */
    private String splashCodeID;
    private String splashOrientation;
    private boolean splashAuto;
    private IAdListener splashListener;
    private String bannerCodeID;
    private int popupType;
    private String popupCodeID;
    private String nativePopupCodeID;
    private String nativePopupOrientation;
    private String rewardVideoCodeID;
    private String nativeCodeID;
    private boolean test;
    private String protocolUrl;

    /**
     * Zero in either dimension makes showBannerAd fall back to the smart banner size.
     */
    private int bannerWidth = 0;
    private int bannerHeight = 0;

    private void parseSDKParams(SDKParams params) {
        test = params.getBoolean("HW_AD_TEST");
        splashCodeID = params.getString("HUAWEI_AD_SPLASH_POS_ID");
        splashOrientation = params.getString("HUAWEI_AD_SPLASH_ORIENTATION");
        splashAuto = params.getBoolean("HUAWEI_AD_SPLASH_AUTO");
        bannerCodeID = params.getString("HUAWEI_AD_BANNER_POS_ID");
        popupType = params.getInt("HUAWEI_AD_POPUP_TYPE");
        popupCodeID = params.getString("HUAWEI_AD_POPUP_POS_ID");
        nativePopupCodeID = params.getString("HUAWEI_AD_POPUP_NATIVE_POS_ID");
        nativePopupOrientation = params.getString("HUAWEI_AD_POPUP_ORIENTATION");
        rewardVideoCodeID = params.getString("HUAWEI_AD_VIDEO_POS_ID");
        nativeCodeID = params.getString("HUAWEI_AD_NATIVE_POS_ID");
        this.protocolUrl = params.getString("HUAWEI_PROTOCOL_URL");
        String banW = params.getString("HUAWEI_AD_BANNER_WIDTH");
        String banH = params.getString("HUAWEI_AD_BANNER_HEIGHT");
        // Blank or whitespace-only values give 0; for example "320" and "50" yield a 320 by 50
        // banner. A value that Integer.valueOf rejects, such as "abc" or " 320" with a leading
        // space, throws. The catch then leaves any field not yet assigned unchanged (0 on a first
        // init), so the smart size is used.
        try {
            this.bannerWidth = TextUtils.isEmpty(banW) || banW.trim().length() <= 0 ? 0 : Integer.valueOf(banW);
            this.bannerHeight = TextUtils.isEmpty(banH) || banH.trim().length() <= 0 ? 0 : Integer.valueOf(banH);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception is caught and only printed, so a failed init is silent to the caller and later
     * ad calls run with whatever fields were parsed.
     */
    public void initSDK(SDKParams params) {
        try {
            Log.d("U8SDK", "huawei ad sdk init begin...");
            parseSDKParams(params);

            // In test mode HiAd logging is raised to DEBUG on the application context, over the
            // INFO level set by HuaWeiAd.
            if (test)
                HiAd.getInstance(U8SDK.getInstance().getApplication()).initLog(true, Log.DEBUG);

            HwAds.init(U8SDK.getInstance().getApplication());
            Log.d("U8SDK", "huawei ad sdk init end.");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers an activity callback with U8SDK; its only override, onResume, has an empty body.
     */
    public void initWhenOnCreate() {
        U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {

            @Override
            public void onResume() {

            }
        });
    }

    public void showSplashAd(Activity context, IAdListener listener) {
        Log.d("U8SDK", "showSplashAd called.");
        // An empty or null slot ID fails at once with code 57, and no activity is started.
        if (TextUtils.isEmpty(splashCodeID)) {
            Log.d("U8SDK", "showSplashAd failed. splashCodeID is empty");
            listener.onFailed(57, "splashCodeID is empty");
            return;
        }
        // Stored before the activity starts so the splash screen can fetch it through
        // getSplashListener; each call replaces the previous listener.
        splashListener = listener;
        Intent intent = new Intent(context, SplashAdActivity.class);
        context.startActivity(intent);
    }

    /**
     * The banner on screen and the container holding it; showBannerAd sets both together, and both
     * are cleared together when the banner is replaced or closed.
     */
    private ViewGroup bannerAdContainer;
    private BannerView bannerAd;

    public void showBannerAd(Activity context, int pos, IAdListener listener) {
        // AdUtils builds a container for the given position code, which then follows the same path
        // as a container supplied by the caller.
        showBannerAd(context, AdUtils.generateBannerViewContainer(context, pos), listener);
    }

    public void showBannerAd(Activity context, ViewGroup containerView, IAdListener listener) {
        try {
            // Tears down the previous banner first, removing its views and destroying its
            // container, so only one banner is kept at a time.
            if (bannerAd != null) {
                bannerAdContainer.removeAllViews();
                bannerAd = null;
            }
            if(bannerAdContainer != null) {
                AdUtils.destroySelf(bannerAdContainer);
                bannerAdContainer = null;
            }

            this.bannerAdContainer = containerView;

            bannerAd = new BannerView(context);
            bannerAd.setAdId(bannerCodeID);
            // A custom size is used only when both width and height are positive; otherwise the
            // smart size applies.
            if(this.bannerWidth > 0 && this.bannerHeight > 0)
                bannerAd.setBannerAdSize(new BannerAdSize(bannerWidth, bannerHeight));
            else
                bannerAd.setBannerAdSize(BannerAdSize.BANNER_SIZE_SMART);
            bannerAd.setBannerRefresh(60);
            // Maps library events onto the game listener: a load failure becomes code 56 with the
            // Huawei code only logged, onAdOpened becomes onShow and onAdLeave becomes onSkip.
            bannerAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailed(int errorCode) {
                    Log.e("U8SDK", "banner ad failed.code:" + errorCode);
                    listener.onFailed(56, "banner ad load failed");
                }

                @Override
                public void onAdOpened() {
                    listener.onShow();
                }

                @Override
                public void onAdClicked() {
                    listener.onClicked();
                }

                @Override
                public void onAdLeave() {
                    listener.onSkip();
                }

                @Override
                public void onAdLoaded() {
                    Log.d("U8SDK", "banner ad on ad loaded called.");
                    listener.onLoaded();
                }

                @Override
                public void onAdClosed(){
                    Log.d("U8SDK", "banner ad onAdClosed called");
                    listener.onClosed();
                }
            });
            if (bannerAd != null) {
                // The view is attached before loading, so the ad appears in the container as soon
                // as the load completes.
                bannerAdContainer.addView(bannerAd);
            }

            bannerAd.loadAd(new AdParam.Builder().build());
        }catch(Exception e) {
            e.printStackTrace();
            // Exceptions while building or attaching the banner are reported as code 57 with the
            // exception message.
            listener.onFailed(57, "load ad failed with exception:" + e.getMessage());
        }
    }

    /**
     * Same teardown as the start of showBannerAd; with nothing shown both checks fail and nothing
     * happens. The context argument is not read.
     */
    public void closeBannerAd(Activity context) {
        if (bannerAd != null) {
            bannerAdContainer.removeAllViews();
            bannerAd = null;
        }
        if(bannerAdContainer != null) {
            AdUtils.destroySelf(bannerAdContainer);
            bannerAdContainer = null;
        }

    }

    private InterstitialAd popupAd;

    public void showPopupAd(Activity context, IAdListener listener) {
        // Type 0 selects the interstitial path; any other value only logs a warning, and the
        // listener gets no callback.
        if (popupType == 0)
            showNormalPopupAd(context, listener);
        else
            Log.w("U8SDK", "huawei now not support native popup ad.");//华为暂时不支持原生插屏广告
    }

    public void showNormalPopupAd(Activity context, IAdListener listener) {
        try {
            HiAd.getInstance(context).enableUserInfo(true);
            // A fresh interstitial is built on each call and replaces the one held in popupAd.
            popupAd = new InterstitialAd(context);
            popupAd.setAdId(popupCodeID);
            popupAd.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    //广告加载成功，可根据需要做其他操作
                    Log.d("U8SDK", "sdk onAdLoaded called.");
                    // onLoaded reaches the listener before the show attempt, so a failed show
                    // reports code 57 after onLoaded.
                    listener.onLoaded();
                    if (popupAd != null && popupAd.isLoaded()) {
                        // The interstitial is shown as soon as it loads; popups have no separate
                        // load and show steps.
                        popupAd.show(context);
                    } else {
                        listener.onFailed(57, "popup ad show failed.");
                    }
                }

                @Override
                public void onAdFailed(int errorCode) {
                    Log.e("U8SDK", "sdk onAdFailed called. code:" + errorCode);
                    // The Huawei code is appended to the message, so errorCode 3 gives "sdk ad
                    // failed.3", always with code 57.
                    listener.onFailed(57, "sdk ad failed." + errorCode);
                }

                @Override
                public void onAdClosed() {
                    //广告关闭回调，可根据需要做其他操作
                    Log.d("U8SDK", "sdk onAdClosed called");
                    listener.onClosed();
                }

                @Override
                public void onAdClicked() {
                    Log.d("U8SDK", "sdk onAdClicked called");
                    listener.onClicked();
                }

                @Override
                public void onAdLeave() {
                    Log.d("U8SDK", "sdk onAdLeave called");
                    listener.onSkip();
                }

                @Override
                public void onAdOpened() {
                    Log.d("U8SDK", "sdk onAdOpened called");
                    listener.onShow();
                }

                @Override
                public void onAdImpression() {
                    // Impressions are only logged; the game listener has no matching call.
                    Log.d("U8SDK", "sdk onAdImpression called");
                }
            });
            popupAd.loadAd(new AdParam.Builder().build());
        }catch(Exception e) {
            listener.onFailed(57, "sdk showPopupAd failed with exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    public void showVideoAd(Activity context, IAdListener listener) {
        Log.d("U8SDK", "showVideoAd called.");
        // Plays through the reward path with item "none" and count 0, using the reward slot ID;
        // the wrapper drops onReward and forwards every other event unchanged.
        showRewardVideoAd(context, "none", 0, new IRewardVideoAdListener() {
            @Override
            public void onReward(String itemName, int itemNum) {
                Log.d("U8SDK", "video ad ignore reward....");
            }

            @Override
            public void onFailed(int code, String msg) {
                listener.onFailed(code, msg);
            }

            @Override
            public void onLoaded() {
                listener.onLoaded();
            }

            @Override
            public void onShow() {
                listener.onShow();
            }

            @Override
            public void onClicked() {
                listener.onClicked();
            }

            @Override
            public void onClosed() {
                listener.onClosed();
            }

            @Override
            public void onSkip() {
                listener.onSkip();
            }
        });
    }

    /**
     * Only one reward ad is kept; each load destroys the previous one before creating a new one.
     */
    private RewardAd mRewardVideoAd;

    public void showRewardVideoAd(Activity context, String itemName, int itemNum, IRewardVideoAdListener listener) {
        Log.d("U8SDK", "showRewardVideoAd called.");
        try {
            // Load and show happen in one step: when the load succeeds, onLoaded is forwarded and
            // the ad is shown at once in the same activity.
            loadRewardVideoAd(context, itemName, itemNum, new IRewardedAdListener() {
                @Override
                public void onReward(String itemName, int count) {
                    listener.onReward(itemName, count);
                }

                @Override
                public void onFailed(int code, String msg) {
                    listener.onFailed(code, msg);
                }

                @Override
                public void onLoaded(RewardedVideoAd ad) {
                    listener.onLoaded();
                    ad.show(context);
                }

                @Override
                public void onShow() {
                    listener.onShow();
                }

                @Override
                public void onClicked() {
                    listener.onClicked();
                }

                @Override
                public void onClosed() {
                    listener.onClosed();
                }

                @Override
                public void onSkip() {
                    listener.onSkip();
                }
            });
        }catch(Exception e) {
            listener.onFailed(57, "oppo reward video ad failed with exception." + e.getMessage());
            e.printStackTrace();
        }
    }

    public void loadRewardVideoAd(final Activity context, final String itemName, final int itemNum, final IRewardedAdListener listener) {
        Log.d("U8SDK", "loadRewardVideoAd called." + rewardVideoCodeID);
        try {
            if(mRewardVideoAd != null) {
                mRewardVideoAd.destroy();
                mRewardVideoAd = null;
            }

            HiAd.getInstance(context).enableUserInfo(true);
            mRewardVideoAd = new RewardAd(context, rewardVideoCodeID);
            // Load failures report code 56 and show failures code 57; the Huawei error codes are
            // only logged.
            mRewardVideoAd.loadAd(new AdParam.Builder().build(), new RewardAdLoadListener() {

                @Override
                public void onRewardedLoaded() {
                    Log.d("U8SDK", "sdk reward ad load success.");
                    // The handle reads mRewardVideoAd when show is called, not when the load
                    // finished, so it must be shown before another load replaces the field. If
                    // that ad is not loaded yet, show does nothing and no callback fires.
                    listener.onLoaded(new RewardedVideoAd() {

                        @Override
                        public void show(Activity context) {
                            if (mRewardVideoAd.isLoaded()) {
                                mRewardVideoAd.show(context, new RewardAdStatusListener() {

                                    @Override
                                    public void onRewardAdOpened() {
                                        //广告视频播放页面打开回调
                                        listener.onShow();

                                    }

                                    @Override
                                    public void onRewardAdFailedToShow(int errorCode) {
                                        //广告视频播放失败回调
                                        Log.e("U8SDK", "sdk reward show failed.code:" + errorCode);
                                        listener.onFailed(57, "reward ad failed");
                                    }

                                    @Override
                                    public void onRewardAdClosed() {
                                        //广告视频播放页面关闭回调
                                        listener.onClosed();
                                    }

                                    // The reward passed on is the item name and count given by the
                                    // caller; the Huawei Reward object is not read.
                                    @Override
                                    public void onRewarded(Reward reward) {
                                        // 激励广告有效播放结束后，开发者在此方法中向用户发放奖励。
                                        listener.onReward(itemName, itemNum);
                                    }
                                });
                            }
                        }
                    });
                }

                @Override
                public void onRewardAdFailedToLoad(int errorCode) {
                    Log.e("U8SDK", "sdk reward ad failed to load. code:" + errorCode);
                    listener.onFailed(56, "reward ad laod failed");
                }

            });
        }catch(Exception e) {
            listener.onFailed(57, "oppo reward video ad failed with exception." + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Empty body: the listener receives no callback.
     */
    public void loadNativeAd(Activity context, INativeAdListener listener) {

    }

    /**
     * Returns true without touching the views or the listener.
     */
    public boolean bindAdToView(Activity context, NativeAdData adData, ViewGroup container, List<View> clickableViews, View downLoadButton, IAdListener listener) {
        return true;
    }

    public String getSplashCodeID() {
        return splashCodeID;
    }

    public void setSplashCodeID(String splashCodeID) {
        this.splashCodeID = splashCodeID;
    }

    public String getSplashOrientation() {
        return splashOrientation;
    }

    public String getBannerCodeID() {
        return bannerCodeID;
    }

    public void setBannerCodeID(String bannerCodeID) {
        this.bannerCodeID = bannerCodeID;
    }

    public String getPopupCodeID() {
        return popupCodeID;
    }

    public void setPopupCodeID(String popupCodeID) {
        this.popupCodeID = popupCodeID;
    }

    public String getRewardVideoCodeID() {
        return rewardVideoCodeID;
    }

    public void setRewardVideoCodeID(String rewardVideoCodeID) {
        this.rewardVideoCodeID = rewardVideoCodeID;
    }

    public String getNativeCodeID() {
        return nativeCodeID;
    }

    public void setNativeCodeID(String nativeCodeID) {
        this.nativeCodeID = nativeCodeID;
    }

    /**
     * Value of HUAWEI_AD_SPLASH_AUTO from the params; this class does not read it itself.
     */
    public boolean isSplashAuto() {
        return splashAuto;
    }

    /**
     * Returns the listener from the latest showSplashAd call that passed the slot ID check, or
     * null if there has been none.
     */
    public IAdListener getSplashListener() {
        return splashListener;
    }

    public boolean isTest() {
        return test;
    }

    public void setTest(boolean test) {
        this.test = test;
    }

    /**
     * Value of HUAWEI_PROTOCOL_URL, stored for callers; no method here uses it.
     */
    public String getProtocolUrl() {
        return protocolUrl;
    }

    private Map<Integer, NativeAd> nativeAds = new HashMap<>();

}
