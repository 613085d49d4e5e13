// Stand-in for the Huawei Ads SDK (an ad service, not rebuilt; stubs/, not this plug-in's code):
// the reward comes with the close of the video; a destroyed ad drops the answer to its load.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.StandInAd;

public class RewardAd {

    private final String adId;
    private boolean loaded;
    private boolean destroyed;

    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    /**
     * The AdParam is ignored here, whereas the Huawei SDK sends its request settings with the ad
     * request.
     */
    public void loadAd(AdParam param, RewardAdLoadListener listener) {
        StandInAd.load(adId, () -> {
            loaded = !destroyed;
            if (loaded) {
                listener.onRewardedLoaded();
            }
        }, listener::onRewardAdFailedToLoad);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
        StandInAd.show(activity, () -> { }, () -> {
            listener.onRewarded(new Reward());
            listener.onRewardAdClosed();
        });
        listener.onRewardAdOpened();
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
