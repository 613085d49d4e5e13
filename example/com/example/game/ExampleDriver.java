// The host's part (example/, not this plug-in's code): starts the game activity under Robolectric
// and calls every job of the ad plug-in through IAd, as a game would, playing the player's part:
// it clicks and closes the ads. Every callback is printed. Run it with the README's command.
package com.example.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.game.x6.sdk.IAd;
import com.game.x6.sdk.utils.AdUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExampleDriver {

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The player clicks the ad that shows as a dialog, if one shows. */
    public static void clickShownAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        }
    }

    /** The player closes the ad that shows as a dialog, if one shows. */
    public static void closeShownAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            idle();
        }
    }

    @Test
    public void run() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        IAd ad = game.ad;
        for (String method : new String[]{"showBannerAd", "showPopupAd", "showSplashAd"}) {
            System.out.println("isSupportMethod(" + method + "): " + ad.isSupportMethod(method));
        }

        ViewGroup content = game.findViewById(android.R.id.content);
        ad.showBannerAd(AdUtils.POS_BOTTOM, new AdEvents("banner"));
        idle();
        ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        container.getChildAt(0).performClick();
        ad.closeBannerAd();
        System.out.println("banner: after closeBannerAd its container is on screen: " + (container.getParent() != null));

        ad.showPopupAd(new AdEvents("popup"));
        idle();
        clickShownAd();
        closeShownAd();

        ad.showVideoAd(new AdEvents("video"));
        idle();
        closeShownAd();

        ad.showRewardVideoAd("gold", 100, new AdEvents("reward video"));
        idle();
        closeShownAd();

        AdEvents load = new AdEvents("load reward video");
        ad.loadRewardVideoAd("gem", 5, load);
        idle();
        if (load.loadedAd != null) {
            System.out.println("load reward video: ad.show");
            load.loadedAd.show(game);
            closeShownAd();
        }
    }
}
