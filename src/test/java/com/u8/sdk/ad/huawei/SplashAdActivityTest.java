/*
 * End-to-end tests of the splash flow. showSplashAd through the plug-in starts SplashAdActivity,
 * which Robolectric only records, so each test builds that activity from the recorded intent and
 * plays the player's part. The agreement flag is preset in SharedInfoService to choose between the
 * protocol path and the direct ad path, and idleFor moves the clock to end the ad or reach the 10
 * s limit. Each test checks the callbacks and that the game activity is entered exactly once.
 */
package com.u8.sdk.ad.huawei;

import static com.example.game.ExampleDriver.enteredActivities;
import static com.example.game.ExampleDriver.idle;
import static com.example.game.ExampleDriver.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.example.game.AdEvents;
import com.example.game.GameActivity;
import com.game.x6.sdk.IAd;
import com.huawei.hms.ads.splash.SplashView;
import com.u8.sdk.U8SDK;
import com.u8.sdk.ad.huawei.api.SharedInfoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {

    /**
     * The entered activities each test expects: a single start of GameActivity.
     */
    private static final List<String> GAME = List.of(GameActivity.class.getName());

    /**
     * A new instance for every test, because JUnit creates a new test object for each test method.
     */
    private final AdEvents events = new AdEvents("splash");

    /** showSplashAd through the plug-in as the host starts it; returns the intent that it started. */
    private Intent showSplashAd(String params, boolean agreed) throws IOException {
        IAd ad = HuaWeiAdTest.start(params);
        Activity game = U8SDK.getInstance().getContext();
        // Set before showSplashAd so the splash finds it when it is created: true skips the
        // protocol dialog, false shows it.
        SharedInfoService.getInstance(game).setIsAgreeProtocol(agreed);
        ad.showSplashAd(events);
        return shadowOf(game).getNextStartedActivity();
    }

    /** Android's part: the started activity comes up and takes the window's focus. */
    private static SplashAdActivity launch(Intent intent) {
        // Gives the window focus after setup, as a real launch would.
        return Robolectric.buildActivity(SplashAdActivity.class, intent).setup().windowFocusChanged(true).get();
    }

    @Test
    public void splashAdShowsThenEntersTheGameOnce() throws IOException {
        SplashAdActivity splash = launch(showSplashAd(HuaWeiAdTest.PARAMS, true));
        idle();
        // The splash view is looked up by its resource name; clicking it is expected to record
        // onClicked.
        splash.findViewById(splash.getResources().getIdentifier("u8_hw_ad_splash_view", "id", splash.getPackageName())).performClick();
        // The full display time lets the ad end by itself, which gives onClosed and enters the
        // game.
        idleFor(SplashView.displayTimeMillis);
        assertEquals(Arrays.asList("onLoaded", "onShow", "onClicked", "onClosed"), events.events);
        assertEquals(GAME, enteredActivities(splash));
        assertTrue(splash.isFinishing());
        // 10 s more passes the 10 s limit, which must not enter the game a second time once the ad
        // has already done so.
        idleFor(10000);
        assertEquals(List.of(), enteredActivities(splash));
    }

    @Test
    public void anEmptySplashIdFailsWith57AndStartsNothing() throws IOException {
        // With an empty id the failure comes before any activity is started, so no intent is
        // recorded.
        assertNull(showSplashAd("HUAWEI_AD_SPLASH_POS_ID=\n", true));
        assertEquals(List.of("onFailed(57)"), events.events);
    }

    @Test
    public void firstUseAsksForTheProtocolSavesTheAgreementAndEntersTheGameWhateverThePermissions() throws IOException {
        SplashAdActivity splash = launch(showSplashAd(HuaWeiAdTest.PARAMS, false));
        idle();
        // Nothing is loaded while the protocol dialog waits for the player.
        assertEquals(List.of(), events.events);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(SharedInfoService.getInstance(splash).getIsAgreeProtocol());
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Agreeing leads to a request for exactly two permissions.
        assertEquals(2, request.requestedPermissions.length);
        int[] denied = new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Both permissions are denied, and the game must still be entered.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertEquals(GAME, enteredActivities(splash));
    }

    @Test
    public void aFailedLoadReports56AndEntersTheGame() throws IOException {
        Intent intent = showSplashAd(HuaWeiAdTest.PARAMS, true);
        // Cleared after the intent is recorded but before the activity is built, so showSplashAd's
        // empty-id failure is passed by and the load itself fails.
        HuaWeiAdSDK.getInstance().setSplashCodeID("");
        SplashAdActivity splash = launch(intent);
        idle();
        assertEquals(List.of("onFailed(56)"), events.events);
        assertEquals(GAME, enteredActivities(splash));
    }

    @Test
    public void theGameIsEnteredAfter10sWhenTheAdDoesNotEnd() throws IOException {
        long displayTimeMillis = SplashView.displayTimeMillis;
        // Set longer than 10 s so the ad cannot end in time and only the limit can enter the game;
        // it is restored in finally because the field is static and later tests read it.
        SplashView.displayTimeMillis = 60000;
        try {
            SplashAdActivity splash = launch(showSplashAd(HuaWeiAdTest.PARAMS, true));
            // 9 s and then 1 s more: nothing may be entered before the 10 s mark, and the game
            // must be entered exactly at it.
            idleFor(9000);
            assertEquals(List.of(), enteredActivities(splash));
            idleFor(1000);
            assertEquals(GAME, enteredActivities(splash));
        } finally {
            SplashView.displayTimeMillis = displayTimeMillis;
        }
    }
}
