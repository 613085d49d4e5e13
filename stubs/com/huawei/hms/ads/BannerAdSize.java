// Stand-in for the Huawei Ads SDK (an ad service, not rebuilt; stubs/, not this plug-in's code):
// a banner's size in dp; the smart size takes the full width.
package com.huawei.hms.ads;

public class BannerAdSize {

    public static final BannerAdSize BANNER_SIZE_SMART = new BannerAdSize(-1, 50);

    private final int width;
    private final int height;

    public BannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
