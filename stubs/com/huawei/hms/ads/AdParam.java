// Stand-in for the Huawei Ads SDK (an ad service, not rebuilt; stubs/, not this plug-in's code):
// a request carries no parameters here.
package com.huawei.hms.ads;

public class AdParam {

    public static class Builder {

        /**
         * Carries no request options in this stub, unlike the Huawei builder.
         */
        public AdParam build() {
            return new AdParam();
        }
    }
}
