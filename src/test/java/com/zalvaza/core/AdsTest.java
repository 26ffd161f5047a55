/*
 * Robolectric tests of the SDK's ad flows: banner placement, interstitials and their cooldowns,
 * rewarded video, splash, impression revenue thresholds and the routing of callbacks. Results are
 * read only from log lines, meaning the scripts the game received and the ad and analytics tags.
 * Each test launches a fresh AppActivity through AppHarness. Tests that change AdConstants call
 * initAgain so the SDK reads the new values. Time rules are driven by idling the main looper,
 * except in the loop timer test, which also sleeps in real time.
 */
package com.zalvaza.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.altario.dddl.AppHarness;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.openmediation.sdk.OmAds;
import com.zalvaza.core.common.ScreenUtil;
import com.zalvaza.core.sdk.AdConstants;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * One interstitial produces these two scripts, in this order.
     */
    private static final String SHOW = "zs.Native.onInterstitialShow();";
    private static final String CLOSE = "zs.Native.onInterstitialClose();";

    @Test
    public void pureModeSkipsAdsAndRewardsAtOnce() throws JSONException {
        Activity activity = AppHarness.launch();
        // Pure mode is set after launch, so initAgain applies it. The single init line shows that
        // the second init did not start the ad platform again.
        ZalvazaSdk.setPureMode(true);
        AppHarness.initAgain(activity);
        ZalvazaSdk.showBanner();
        ZalvazaSdk.showInterstitial();
        // A video with null data still rewards: the game hears onVideoClose(true) without any ad.
        // The banner and interstitial produce no scripts at all.
        ZalvazaSdk.playVideo(null);
        assertEquals(1, AppHarness.logs(OmAds.TAG).stream().filter(m -> m.startsWith("init")).count());
        assertEquals(Arrays.asList("zs.Native.onVideoClose(true);"), AppHarness.game());
    }

    /**
     * The qualifiers give a 480x800dp screen that is wider than the banner, so the centring check
     * below has a positive left margin.
     */
    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void bannerShowsBottomCentredAndHideKeepsIt() {
        Activity activity = AppHarness.launch();
        ZalvazaSdk.showBanner();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner container is taken to be the last child added to the content view.
        FrameLayout container = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        View ad = container.getChildAt(0);
        DisplayMetrics screen = ScreenUtil.getScreenWidth(activity);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container.getLayoutParams();
        // The top margin is the screen height minus the ad height, which pins the container to the
        // bottom. The left margin is half of the spare width.
        assertEquals(screen.heightPixels - ad.getMeasuredHeight(), lp.topMargin);
        assertEquals((screen.widthPixels - ad.getMeasuredWidth()) / 2, lp.leftMargin);
        assertTrue(lp.leftMargin > 0);

        // Hiding only makes the container invisible. Showing again reuses that container, still
        // with one child, and the banner does not load a second time.
        ZalvazaSdk.hideBanner();
        assertEquals(View.INVISIBLE, container.getVisibility());
        ZalvazaSdk.showBanner();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertEquals(1, AppHarness.logs(OmAds.TAG).stream().filter(m -> m.startsWith("banner loaded")).count());
    }

    @Test
    public void interstitialShowsAndTellsTheGame() {
        AppHarness.launch();
        // The interstitial closes straight away here, so both scripts have arrived by the time
        // showInterstitial returns.
        ZalvazaSdk.showInterstitial();
        assertEquals(Arrays.asList(SHOW, CLOSE), AppHarness.game());
    }

    /** The start cooldown holds until it is recorded for the day; then the interval cooldown rules. */
    @Test
    public void interstitialCooldowns() {
        AppHarness.launch();
        ZalvazaSdk.showInterstitialByStartCd();
        ZalvazaSdk.showInterstitialByInterval();
        assertTrue(AppHarness.game().isEmpty());

        // Moves the clock by the whole start cooldown before a fresh launch, after which
        // showInterstitialByStartCd shows.
        AppHarness.idle(AdConstants.startInterstitialCd);
        AppHarness.launch();
        ZalvazaSdk.showInterstitialByStartCd();
        assertEquals(Arrays.asList(SHOW, CLOSE), AppHarness.game());
        // One second after that show the interval check refuses. The game log stays at two scripts
        // and the 180 s reason is logged instead.
        AppHarness.idle(1);
        ZalvazaSdk.showInterstitialByInterval();
        assertEquals(2, AppHarness.game().size());
        assertTrue(AppHarness.logs(AdConstants.LOGTAG).contains("距离上次插屏间隔不足180s，不展示插屏"));
    }

    @Test
    public void loopTimerShowsAnInterstitial() throws InterruptedException {
        AppHarness.launch();
        AppHarness.idle(AdConstants.startInterstitialCd);
        Activity activity = AppHarness.launch();
        // The loop interval is raised to an hour before initAgain, so the one show expected during
        // the polling below must come from the timer's first run.
        AdConstants.loopInterstitialInterval = 3600;
        AppHarness.initAgain(activity);
        // Sleeps in real time between idles of the main looper, for up to 200 rounds of 10 ms, and
        // stops as soon as the game hears anything.
        for (int i = 0; i < 200 && AppHarness.game().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList(SHOW, CLOSE), AppHarness.game());
    }

    @Test
    public void videoRewardsOnceReadyElseFails() throws JSONException {
        AppHarness.launch();
        // The first play rewards. The second, made at once, fails because no video is ready. One
        // second later a video is ready and the third play rewards again. The Firebase video event
        // counts only the two rewarded plays.
        ZalvazaSdk.playVideo("{\"level\":3}");
        ZalvazaSdk.playVideo(null);
        AppHarness.idle(1);
        ZalvazaSdk.playVideo(null);
        assertEquals(Arrays.asList("zs.Native.onVideoClose(true);", "zs.Native.onVideoClose(false);",
                "zs.Native.onVideoClose(true);"), AppHarness.game());
        assertEquals(2, AppHarness.logs(FirebaseAnalytics.TAG).stream().filter(m -> m.equals("统一的视频打点")).count());
    }

    /** When the ad platform fails to init, shows do nothing and the game hears the video failed. */
    @Test
    public void adsAfterAFailedInitDoNotCrash() throws JSONException {
        Activity activity = AppHarness.launch();
        // A blank app key makes the platform init fail. Afterwards every show call is silent, and
        // only the video answers, with onVideoClose(false).
        AdConstants.appKey = "";
        AppHarness.initAgain(activity);
        ZalvazaSdk.showBanner();
        ZalvazaSdk.hideBanner();
        ZalvazaSdk.showInterstitial();
        ZalvazaSdk.showInterstitialByStartCd();
        ZalvazaSdk.showInterstitialByInterval();
        ZalvazaSdk.playVideo(null);
        assertEquals(Arrays.asList("zs.Native.onVideoClose(false);"), AppHarness.game());
    }

    @Test(expected = JSONException.class)
    public void videoWithBadJsonThrows() throws JSONException {
        AppHarness.launch();
        // The data is not JSON, so playVideo throws JSONException to its caller.
        ZalvazaSdk.playVideo("level 3");
    }

    @Test
    public void splashOnlyBeforeTheStartCooldownIsReached() {
        AppHarness.launch();
        // The first launch shows a splash. After the start cooldown has passed, a relaunch does
        // not even load one.
        assertTrue(AppHarness.logs(OmAds.TAG).contains("splash shown: 12041"));
        AppHarness.idle(AdConstants.startInterstitialCd);
        AppHarness.launch();
        assertFalse(AppHarness.logs(OmAds.TAG).contains("splash loaded: 12041"));
    }

    /** Each impression adds to today's total; a threshold event fires only on the crossing impression. */
    @Test
    public void impressionRevenueCrossesThresholds() throws JSONException {
        Activity activity = AppHarness.launch();
        // The interstitial's 0.35 crosses three thresholds at once, logged top30, top20 and top10.
        // The video then brings the day's total to 0.35 + 0.1 = 0.45, which crosses only top40.
        // The total is stored as a float under the dated key.
        OmAds.impressionRevenue = 0.35;
        ZalvazaSdk.showInterstitial();
        AppHarness.idle(1);
        OmAds.impressionRevenue = 0.1;
        ZalvazaSdk.playVideo(null);
        assertEquals(0.45f, activity.getSharedPreferences(AdConstants.appKey, Context.MODE_PRIVATE)
                .getFloat("TaichitCPAOnedayAdRevenueCache_" + AppHarness.today(), 0), 1e-6);
        List<String> events = new ArrayList<>();
        for (String m : AppHarness.logs(FirebaseAnalytics.TAG)) {
            // Only the first word of each Firebase line is kept, so the event names can be
            // compared in order.
            events.add(m.split(" ")[0]);
        }
        assertEquals(Arrays.asList("ad_impression", "top30Threshold", "top20Threshold", "top10Threshold",
                "ad_impression", "top40Threshold", "统一的视频打点"), events);
    }

    @Test
    public void jsCallbackWinsOverCs() throws JSONException {
        AppHarness.launch();
        List<String> cs = new ArrayList<>();
        // While a JS callback is set, the video result goes only to the game. After
        // onJSEvent(null) the second result reaches the CS listener as onVideoClose:true.
        ZalvazaSdk.onCSEvent((fun, data) -> cs.add(fun + ":" + data));
        ZalvazaSdk.playVideo(null);
        ZalvazaSdk.onJSEvent(null);
        AppHarness.idle(1);
        ZalvazaSdk.playVideo(null);
        assertEquals(Arrays.asList("zs.Native.onVideoClose(true);"), AppHarness.game());
        assertEquals(Arrays.asList("onVideoClose:true"), cs);
    }
}
