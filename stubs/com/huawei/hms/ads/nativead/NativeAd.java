// Stand-in for the Huawei Ads SDK (an ad service, not rebuilt; stubs/, not this plug-in's code);
// native ads have no body in this plug-in.
package com.huawei.hms.ads.nativead;

public class NativeAd {
}
