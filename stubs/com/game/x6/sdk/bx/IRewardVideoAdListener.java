// Replacement for the host framework's IRewardVideoAdListener (stubs/, not this plug-in's code).
package com.game.x6.sdk.bx;

public interface IRewardVideoAdListener extends IAdListener {

    void onReward(String itemName, int itemNum);
}
