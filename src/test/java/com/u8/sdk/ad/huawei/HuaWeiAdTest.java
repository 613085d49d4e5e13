/*
 * Robolectric tests of the Huawei ad plug-in, driven only through IAd as a host would drive it.
 * start loads params into U8SDK with a fresh activity and creates HuaWeiAd, AdEvents records each
 * callback, and ExampleDriver's idle, clickShownAd and closeShownAd deliver the posted load
 * answers and play the player's part. Each test compares the recorded callbacks with an expected
 * order, and the banner tests also inspect the activity's content view. StandInAd answers loads
 * through the main looper, so no load callback arrives before idle runs.
 */
package com.u8.sdk.ad.huawei;

import static com.example.game.ExampleDriver.clickShownAd;
import static com.example.game.ExampleDriver.closeShownAd;
import static com.example.game.ExampleDriver.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.game.AdEvents;
import com.game.x6.sdk.IAd;
import com.game.x6.sdk.utils.AdUtils;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;
import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HuaWeiAdTest {

    /**
     * Non-empty ids for splash, banner, popup and video, so every load succeeds; tests append
     * further lines for options.
     */
    static final String PARAMS = "HUAWEI_AD_SPLASH_POS_ID=s\nHUAWEI_AD_BANNER_POS_ID=b\n"
            + "HUAWEI_AD_POPUP_POS_ID=p\nHUAWEI_AD_VIDEO_POS_ID=v\n";

    /** Starts the plug-in as the host does: its params into U8SDK with the game activity, then new HuaWeiAd. */
    static IAd start(String params) throws IOException {
        // A fresh activity on each call, and U8SDK is initialised again with it, so every start
        // replaces the previous host state; activity() reads it back from U8SDK.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        U8SDK.getInstance().init(activity, new SDKParams(new ByteArrayInputStream(params.getBytes(StandardCharsets.UTF_8))));
        return new HuaWeiAd(activity);
    }

    /** The game activity that start gave the host. */
    private static Activity activity() {
        return U8SDK.getInstance().getContext();
    }

    private static ViewGroup content() {
        return activity().findViewById(android.R.id.content);
    }

    @Test
    public void startReadsTheHostsParams() throws IOException {
        // The test flag and the splash orientation are optional keys, read into HuaWeiAdSDK along
        // with the ids.
        start(PARAMS + "HW_AD_TEST=true\nHUAWEI_AD_SPLASH_ORIENTATION=landscape\n");
        HuaWeiAdSDK sdk = HuaWeiAdSDK.getInstance();
        assertEquals("s", sdk.getSplashCodeID());
        assertEquals("b", sdk.getBannerCodeID());
        assertEquals("p", sdk.getPopupCodeID());
        assertEquals("v", sdk.getRewardVideoCodeID());
        assertEquals("landscape", sdk.getSplashOrientation());
        assertTrue(sdk.isTest());
    }

    @Test
    public void supportsTheFiveListedMethodsOnly() throws IOException {
        IAd ad = start(PARAMS);
        for (String method : new String[]{"showBannerAd", "showVideoAd", "showRewardVideoAd", "loadRewardVideoAd", "showPopupAd"}) {
            assertTrue(method, ad.isSupportMethod(method));
        }
        // showSplashAd still works (see SplashAdActivityTest) but is not reported as supported.
        assertFalse(ad.isSupportMethod("showSplashAd"));
        assertFalse(ad.isSupportMethod("loadNativeAd"));
    }

    @Test
    public void bannerShowsAtItsPositionAndClicks() throws IOException {
        IAd ad = start(PARAMS);
        // Counted first because the content view may already hold children; the banner's container
        // must be the one added after them.
        int before = content().getChildCount();
        AdEvents events = new AdEvents("banner");
        ad.showBannerAd(AdUtils.POS_TOP, events);
        // idle delivers the load answer first; the banner view ignores clicks until it is loaded,
        // so a click made before this would record nothing.
        idle();
        assertEquals(before + 1, content().getChildCount());
        FrameLayout container = (FrameLayout) content().getChildAt(before);
        // Masked to the vertical part because the container's gravity also centres it
        // horizontally: TOP | CENTER_HORIZONTAL masked gives TOP.
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK);
        container.getChildAt(0).performClick();
        assertEquals(Arrays.asList("onLoaded", "onClicked"), events.events);
    }

    @Test
    public void closeBannerAdTakesTheBannerAndItsContainerOffTheScreen() throws IOException {
        IAd ad = start(PARAMS);
        int before = content().getChildCount();
        ad.showBannerAd(AdUtils.POS_BOTTOM, new AdEvents("banner"));
        // No idle needed, because the container exists as soon as showBannerAd returns, before any
        // load answer.
        ViewGroup container = (ViewGroup) content().getChildAt(before);
        ad.closeBannerAd();
        assertEquals(before, content().getChildCount());
        // Beyond leaving the screen, the container must also have the banner view taken out of it.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aNewBannerReplacesTheOldOneAndItsContainer() throws IOException {
        IAd ad = start(PARAMS);
        int before = content().getChildCount();
        ad.showBannerAd(AdUtils.POS_BOTTOM, new AdEvents("first"));
        ViewGroup first = (ViewGroup) content().getChildAt(before);
        FrameLayout own = new FrameLayout(activity());
        content().addView(own);
        // The second banner goes into the caller's own container instead of a positioned one, and
        // the first banner still has to go.
        ad.showBannerAd(own, new AdEvents("second"));
        assertNull(first.getParent());
        assertEquals(0, first.getChildCount());
        assertTrue(own.getChildAt(0) instanceof BannerView);
    }

    @Test
    public void bannerSizeComesFromTheParamsWhenBothArePositiveElseSmart() throws IOException {
        // 320 by 50 are the banner's width and height in dp.
        IAd ad = start(PARAMS + "HUAWEI_AD_BANNER_WIDTH=320\nHUAWEI_AD_BANNER_HEIGHT=50\n");
        ad.showBannerAd(AdUtils.POS_BOTTOM, new AdEvents("sized"));
        BannerAdSize size = banner().getBannerAdSize();
        assertEquals(320, size.getWidth());
        assertEquals(50, size.getHeight());

        // Each case must fall back to the smart size: no size keys, an empty height, and a zero
        // width, because a fixed size needs both values above zero.
        for (String sizes : new String[]{"", "HUAWEI_AD_BANNER_WIDTH=320\nHUAWEI_AD_BANNER_HEIGHT=\n", "HUAWEI_AD_BANNER_WIDTH=0\nHUAWEI_AD_BANNER_HEIGHT=50\n"}) {
            ad = start(PARAMS + sizes);
            ad.showBannerAd(AdUtils.POS_BOTTOM, new AdEvents("smart"));
            // assertSame requires the shared constant itself rather than an equal copy; the sizes
            // string is the failure message, so a failure names its case.
            assertSame(sizes, BannerAdSize.BANNER_SIZE_SMART, banner().getBannerAdSize());
        }
    }

    /**
     * Reads the banner from the container added last, which is where the latest showBannerAd put
     * it.
     */
    private BannerView banner() {
        ViewGroup container = (ViewGroup) content().getChildAt(content().getChildCount() - 1);
        return (BannerView) container.getChildAt(0);
    }

    @Test
    public void popupOfType0LoadsShowsClicksAndCloses() throws IOException {
        // PARAMS has no HUAWEI_AD_POPUP_TYPE key, which is the type 0 case: the popup shows as
        // soon as it loads, and the player then clicks and closes it.
        IAd ad = start(PARAMS);
        AdEvents events = new AdEvents("popup");
        ad.showPopupAd(events);
        idle();
        clickShownAd();
        closeShownAd();
        assertEquals(Arrays.asList("onLoaded", "onShow", "onClicked", "onClosed"), events.events);
    }

    @Test
    public void popupOfAnotherTypeOnlyWarns() throws IOException {
        // Any other type must give no callback at all, not even onFailed, and no dialog.
        IAd ad = start(PARAMS + "HUAWEI_AD_POPUP_TYPE=1\n");
        AdEvents events = new AdEvents("popup");
        ad.showPopupAd(events);
        idle();
        assertEquals(List.of(), events.events);
        // Robolectric resets the latest dialog between tests, so a non-null dialog here could only
        // come from this popup.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void videoPlaysAndDropsTheReward() throws IOException {
        IAd ad = start(PARAMS);
        AdEvents events = new AdEvents("video");
        ad.showVideoAd(events);
        idle();
        closeShownAd();
        // No onReward is expected, because the plain video gives no item, unlike showRewardVideoAd
        // below.
        assertEquals(Arrays.asList("onLoaded", "onShow", "onClosed"), events.events);
    }

    @Test
    public void rewardVideoShowsOnLoadAndRewardsTheCallersItem() throws IOException {
        IAd ad = start(PARAMS);
        AdEvents events = new AdEvents("reward video");
        ad.showRewardVideoAd("gold", 100, events);
        idle();
        closeShownAd();
        // The reward carries the caller's item name and count unchanged and comes before onClosed.
        assertEquals(Arrays.asList("onLoaded", "onShow", "onReward(gold,100)", "onClosed"), events.events);
    }

    @Test
    public void loadedRewardVideoPlaysWhenShownLater() throws IOException {
        IAd ad = start(PARAMS);
        AdEvents events = new AdEvents("load reward video");
        ad.loadRewardVideoAd("gem", 5, events);
        idle();
        // Loading alone shows nothing; only the loaded ad is handed over.
        assertEquals(List.of("onLoaded(ad)"), events.events);
        // No idle is needed before show because the ad is already loaded; closeShownAd's idle
        // delivers onClosed.
        events.loadedAd.show(activity());
        closeShownAd();
        assertEquals(Arrays.asList("onLoaded(ad)", "onShow", "onReward(gem,5)", "onClosed"), events.events);
    }

    @Test
    public void aSecondRewardVideoLoadDiscardsTheFirst() throws IOException {
        IAd ad = start(PARAMS);
        AdEvents first = new AdEvents("first");
        AdEvents second = new AdEvents("second");
        ad.loadRewardVideoAd("gem", 5, first);
        // Both loads are made before either answer is delivered; the first listener must then hear
        // nothing at all, not even a failure.
        ad.loadRewardVideoAd("gem", 5, second);
        idle();
        assertEquals(List.of(), first.events);
        assertEquals(List.of("onLoaded(ad)"), second.events);
    }

    @Test
    public void anEmptyAdIdFails() throws IOException {
        // Only the banner key is present, and it is empty; the popup and video ids are missing
        // altogether.
        IAd ad = start("HUAWEI_AD_BANNER_POS_ID=\n");
        AdEvents banner = new AdEvents("banner");
        AdEvents popup = new AdEvents("popup");
        AdEvents video = new AdEvents("video");
        ad.showBannerAd(AdUtils.POS_BOTTOM, banner);
        ad.showPopupAd(popup);
        ad.showRewardVideoAd("gold", 1, video);
        idle();
        // The codes expected differ by ad kind: 56 for the banner and the reward video, 57 for the
        // popup.
        assertEquals(List.of("onFailed(56)"), banner.events);
        assertEquals(List.of("onFailed(57)"), popup.events);
        assertEquals(List.of("onFailed(56)"), video.events);
    }
}
