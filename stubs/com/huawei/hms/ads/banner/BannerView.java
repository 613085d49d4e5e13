// Stand-in for the Huawei Ads SDK (an ad service, not rebuilt; stubs/, not this plug-in's code):
// a banner is a plain coloured strip of its size; a click on a loaded one clicks. It does not refresh.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.StandInAd;

public class BannerView extends View {

    private String adId;
    private BannerAdSize bannerAdSize = BannerAdSize.BANNER_SIZE_SMART;
    private AdListener adListener;
    private boolean loaded;

    public BannerView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x2e, 0x7d, 0x32));
        setOnClickListener(v -> {
            if (loaded) {
                adListener.onAdClicked();
            }
        });
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setBannerAdSize(BannerAdSize bannerAdSize) {
        this.bannerAdSize = bannerAdSize;
    }

    public BannerAdSize getBannerAdSize() {
        return bannerAdSize;
    }

    /**
     * Ignored in this stub; Huawei's banner refreshes its ad at this interval in seconds.
     */
    public void setBannerRefresh(long seconds) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * No ad is fetched and param is ignored; any non-empty id loads, unlike Huawei's network
     * request.
     */
    public void loadAd(AdParam param) {
        StandInAd.load(adId, () -> {
            loaded = true;
            adListener.onAdLoaded();
        }, adListener::onAdFailed);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = bannerAdSize.getWidth() > 0
                ? Math.round(bannerAdSize.getWidth() * density) : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, Math.round(bannerAdSize.getHeight() * density));
    }
}
