// Stand-in for the Huawei Ads SDK (an ad service, not rebuilt; stubs/, not this plug-in's code):
// the slogan shows until the ad loads; a loaded ad shows, a click on it clicks, and it dismisses
// itself after displayTimeMillis.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.StandInAd;

public class SplashView extends FrameLayout {

    public static long displayTimeMillis = 3000;

    private View logo;
    private SplashAdDisplayListener displayListener;

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSloganResId(int resId) {
        setBackgroundResource(resId);
    }

    /**
     * The audio focus type is ignored here, whereas the Huawei SDK uses it to decide whether a
     * video splash ad takes audio focus.
     */
    public void setAudioFocusType(int audioFocusType) {
    }

    public void setLogo(View logo) {
        this.logo = logo;
    }

    public void setLogoResId(int resId) {
        ((ImageView) logo).setImageResource(resId);
    }

    public void setMediaNameResId(int resId) {
        setContentDescription(getResources().getText(resId));
    }

    public void setAdDisplayListener(SplashAdDisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    /**
     * The orientation and the AdParam are ignored here, whereas the Huawei SDK asks for a splash
     * ad that fits that screen orientation, with those request settings.
     */
    public void load(String adId, int orientation, AdParam param, SplashAdLoadListener listener) {
        StandInAd.load(adId, () -> {
            listener.onAdLoaded();
            setBackgroundColor(0xFFFFC107);
            setOnClickListener(v -> displayListener.onAdClick());
            displayListener.onAdShowed();
            new Handler(Looper.getMainLooper()).postDelayed(listener::onAdDismissed, displayTimeMillis);
        }, listener::onAdFailedToLoad);
    }

    public static class SplashAdLoadListener {

        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }
}
