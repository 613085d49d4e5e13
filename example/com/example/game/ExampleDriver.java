// The host's part (example/, not this plug-in's code): starts the game activity under Robolectric
// and calls every ad method of the plug-in through IAd, as a game would, playing the player's part:
// it clicks and closes the ads, agrees to the protocol and grants the permissions. Every callback
// is printed, and so is the activity that the splash enters. Run it with the README's command.
package com.example.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.game.x6.sdk.IAd;
import com.game.x6.sdk.utils.AdUtils;
import com.huawei.hms.ads.splash.SplashView;
import com.u8.sdk.ad.huawei.SplashAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExampleDriver {

    /**
     * Runs the tasks already due on the main looper without moving its clock; StandInAd posts
     * every load answer there, so no load callback arrives before this runs.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the main looper's clock forward by the given milliseconds and runs each task that
     * comes due, such as delayed timers.
     */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The player clicks the ad that shows as a dialog, if one shows. */
    public static void clickShownAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed or never shown dialog is skipped, so calling this when no ad is up does
        // nothing; the dialog's content view holds the ad view as its first child.
        if (dialog != null && dialog.isShowing()) {
            ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        }
    }

    /** The player closes the ad that shows as a dialog, if one shows. */
    public static void closeShownAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // Dialog dismiss listeners are delivered through a posted message, so idle is what
            // brings the resulting onClosed.
            dialog.dismiss();
            idle();
        }
    }

    /** The activities that the given one has started since the last call, permission requests left out. */
    public static List<String> enteredActivities(Activity activity) {
        List<String> entered = new ArrayList<>();
        // getNextStartedActivity removes each intent it returns, so a later call sees only later
        // starts; intents without a component are skipped.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                entered.add(next.getComponent().getClassName());
            }
        }
        return entered;
    }

    @Test
    public void run() {
        // setup runs create, start and resume, so GameActivity.onCreate has already initialised
        // U8SDK and made the plug-in before ad is read.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        IAd ad = game.ad;
        // The answers are only printed; showSplashAd is still called below whatever it reports.
        for (String method : new String[]{"showBannerAd", "showPopupAd", "showSplashAd"}) {
            System.out.println("isSupportMethod(" + method + "): " + ad.isSupportMethod(method));
        }

        ViewGroup content = game.findViewById(android.R.id.content);
        ad.showBannerAd(AdUtils.POS_BOTTOM, new AdEvents("banner"));
        idle();
        // The banner's container is the last child added to the content view, and its first child
        // is the banner view, clicked as a player would.
        ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        container.getChildAt(0).performClick();
        // closeBannerAd takes the container off the screen, so the line below prints false when
        // the plug-in behaves as HuaWeiAdTest expects.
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
        // The load only hands the ad over through onLoaded(ad); nothing shows until the caller
        // calls show on it, done here right after idle.
        ad.loadRewardVideoAd("gem", 5, load);
        idle();
        // Stays null when the load failed, for example when the params file gives no video id.
        if (load.loadedAd != null) {
            System.out.println("load reward video: ad.show");
            load.loadedAd.show(game);
            closeShownAd();
        }

        // Twice, because the first run on a fresh install meets the protocol dialog, while the
        // second finds the agreement already saved.
        for (int i = 0; i < 2; i++) {
            ad.showSplashAd(new AdEvents("splash"));
            // showSplashAd starts SplashAdActivity from the game activity; Robolectric only
            // records the start, so the driver builds that activity from the recorded intent.
            Intent intent = shadowOf(game).getNextStartedActivity();
            // No intent when the splash id is empty; the listener has then already had onFailed.
            if (intent == null) {
                System.out.println("splash: no activity started");
                continue;
            }
            SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get();
            idle();
            AlertDialog protocol = ShadowAlertDialog.getLatestAlertDialog();
            // Shown only while no agreement is saved in SharedInfoService.
            if (protocol != null && protocol.isShowing()) {
                System.out.println("splash: protocol dialog shown, the player agrees");
                protocol.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                idle();
                ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
                System.out.println("splash: permissions asked for " + Arrays.toString(request.requestedPermissions)
                        + ", the player grants them");
                // Granting through the application's shadow makes later permission checks pass,
                // but Robolectric never calls onRequestPermissionsResult itself, so the driver
                // delivers the result by hand.
                shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
            // Lets the splash ad run for its full display time so that it ends and the splash
            // moves on to the next activity.
            idleFor(SplashView.displayTimeMillis);
            System.out.println("splash: entered " + enteredActivities(splash));
        }
    }
}
