// The host's part (example/, not this plug-in's code): a game's ad listener that prints each
// callback under its tag and keeps it, and keeps a loaded reward video to show later.
package com.example.game;

import com.game.x6.sdk.bx.IRewardVideoAdListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.RewardedVideoAd;

import java.util.ArrayList;
import java.util.List;

/**
 * One object serves both listener interfaces: their shared callbacks each have one body here,
 * while onLoaded has one overload per interface.
 */
public class AdEvents implements IRewardVideoAdListener, IRewardedAdListener {

    /**
     * Callbacks in arrival order, for tests to compare with an expected list; it is never cleared.
     */
    public final List<String> events = new ArrayList<>();
    public RewardedVideoAd loadedAd;
    private final String tag;

    public AdEvents(String tag) {
        this.tag = tag;
    }

    private void add(String event) {
        System.out.println(tag + ": " + event);
        events.add(event);
    }

    @Override
    public void onFailed(int code, String msg) {
        // Only the code is kept, not the message, so an expected entry such as onFailed(56)
        // doesn't depend on message text.
        add("onFailed(" + code + ")");
    }

    @Override
    public void onLoaded() {
        add("onLoaded");
    }

    @Override
    public void onLoaded(RewardedVideoAd ad) {
        // Stored before it is recorded; it stays here until a later load replaces it, for the
        // caller to show.
        loadedAd = ad;
        add("onLoaded(ad)");
    }

    @Override
    public void onShow() {
        add("onShow");
    }

    @Override
    public void onClicked() {
        add("onClicked");
    }

    @Override
    public void onClosed() {
        add("onClosed");
    }

    @Override
    public void onSkip() {
        add("onSkip");
    }

    @Override
    public void onReward(String itemName, int itemNum) {
        add("onReward(" + itemName + "," + itemNum + ")");
    }
}
