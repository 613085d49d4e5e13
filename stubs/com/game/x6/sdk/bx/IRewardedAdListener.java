// Replacement for the host framework's IRewardedAdListener (stubs/, not this plug-in's code): as
// IAdListener, but onLoaded hands over the loaded ad to be shown later.
package com.game.x6.sdk.bx;

public interface IRewardedAdListener {

    void onReward(String itemName, int count);

    void onFailed(int code, String msg);

    void onLoaded(RewardedVideoAd ad);

    void onShow();

    void onClicked();

    void onClosed();

    void onSkip();
}
