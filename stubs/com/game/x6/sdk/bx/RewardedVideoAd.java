// Replacement for the host framework's RewardedVideoAd (stubs/, not this plug-in's code).
package com.game.x6.sdk.bx;

import android.app.Activity;

public interface RewardedVideoAd {

    void show(Activity context);
}
