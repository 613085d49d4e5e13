// Stand-in for the Huawei Ads SDK (an ad service, not rebuilt; stubs/, not this plug-in's code);
// the plug-in reports its caller's item instead of reading the reward.
package com.huawei.hms.ads.reward;

/**
 * Has no getName or getAmount, which the Huawei SDK's Reward offers.
 */
public class Reward {
}
