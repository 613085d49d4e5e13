// Stand-in for the Huawei Ads SDK (an ad service, not rebuilt; stubs/, not this plug-in's code).
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {

    private String adId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Nothing is requested here; the answer depends on the id alone, unlike Huawei's network load.
     */
    public void loadAd(AdParam param) {
        StandInAd.load(adId, () -> {
            loaded = true;
            adListener.onAdLoaded();
        }, adListener::onAdFailed);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity) {
        StandInAd.show(activity, adListener::onAdClicked, adListener::onAdClosed);
        adListener.onAdOpened();
    }
}
