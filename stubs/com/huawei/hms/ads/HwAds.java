// Stand-in for the Huawei Ads SDK (an ad service, not rebuilt; stubs/, not this plug-in's code):
// there is nothing to set up.
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {

    /**
     * Empty in this stub; Huawei's init sets up the ads SDK.
     */
    public static void init(Context context) {
    }
}
