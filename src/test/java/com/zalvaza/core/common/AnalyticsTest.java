/*
 * Robolectric tests of analytics and startup side effects: remote-config thresholds, language
 * reporting, Firebase and Tenjin events, the offline dialog, the store version check against a
 * local HttpServer, the review prompt and the GameAnalytics and AppsFlyer switches. Each library
 * is observed through its log tag. Remote-config values are supplied as system properties that
 * launch reads, so they are set just before launch and cleared just after it.
 */
package com.zalvaza.core.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.altario.dddl.AppHarness;
import com.appsflyer.AppsFlyerLib;
import com.gameanalytics.sdk.GameAnalytics;
import com.google.android.play.core.review.ReviewManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sun.net.httpserver.HttpServer;
import com.tenjin.android.TenjinSDK;
import com.zalvaza.core.ZalvazaSdk;
import com.zalvaza.core.sdk.AdConstants;
import com.zalvaza.core.tj.FirebaseMgr;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void fetchedNonZeroThresholdsReplaceDefaults() {
        // The properties are set only while launch fetches the config. The finally block clears
        // them even if launch throws, so other tests see the defaults.
        System.setProperty("remoteconfig.top50Threshold", "0.55");
        System.setProperty("remoteconfig.top10Threshold", "0");
        try {
            AppHarness.launch();
        } finally {
            System.clearProperty("remoteconfig.top50Threshold");
            System.clearProperty("remoteconfig.top10Threshold");
        }
        double[] thresholds = FirebaseMgr.getInstance().thresholdValueList;
        // The fetched 0.55 replaces index 5. The fetched 0 is ignored, so index 9 keeps its
        // default of 0.1. Index 4 was not fetched and keeps 0.6.
        assertEquals(0.55, thresholds[5], 0);
        assertEquals(0.6, thresholds[4], 0);
        assertEquals(0.1, thresholds[9], 0);
    }

    @Test
    public void gameHearsTheDeviceLanguage() {
        ZalvazaSdk.getLanguage(AppHarness.launch());
        // Default qualifiers give en. The second activity is built directly rather than through
        // AppHarness, so nothing is reset and the game log holds both languages.
        RuntimeEnvironment.setQualifiers("fr");
        Activity french = Robolectric.buildActivity(AppActivity.class).setup().get();
        ZalvazaSdk.getLanguage(french);
        assertEquals(Arrays.asList("zs.Native.onGetLanguage('en');", "zs.Native.onGetLanguage('fr');"), AppHarness.game());
    }

    @Test
    public void eventsReachFirebaseAndTenjin() {
        AppHarness.launch();
        ZalvazaSdk.firebaseEvent("level_up");
        ZalvazaSdk.tenjinEvent("purchase_gems");
        assertTrue(AppHarness.logs(FirebaseAnalytics.TAG).contains("level_up"));
        assertTrue(AppHarness.logs(TenjinSDK.TAG).contains("event purchase_gems"));
    }

    /** Offline, each resume shows the tips dialog; ok logs no_network once and opens the wireless settings. */
    @Test
    public void resumeOfflineShowsTheNetworkDialog() {
        ActivityController<AppActivity> controller = AppHarness.start();
        AppActivity activity = controller.get();
        // Launch connects Tenjin exactly once and shows no dialog while the network is up.
        assertEquals(Collections.singletonList("connect key=YOUR_TENJIN_API_KEY store=googleplay"), AppHarness.logs(TenjinSDK.TAG));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // With no active network, isNetWorkAvailable returns false on the next resume.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        for (int i = 0; i < 2; i++) {
            // Each pause and resume shows a fresh dialog. idle(0) runs the click handling that was
            // posted, and the wireless settings screen is then started for a result.
            controller.pause().resume();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppHarness.idle(0);
            Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());
        }
        // no_network is logged once, although OK was clicked twice.
        assertEquals(1, AppHarness.logs(FirebaseAnalytics.TAG).stream().filter(m -> m.equals("no_network")).count());

        controller.recreate(); // a rotation: the new activity shows the dialog and cancel closes it
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHarness.idle(0);
        // Cancel finishes the recreated activity.
        assertTrue(controller.get().isFinishing());
    }

    /** A higher "Current Version" (1.10 after 1.5, part by part) opens the store page; the same version opens nothing. */
    @Test
    public void updateCheckOpensTheStoreForANewerVersion() throws Exception {
        // A one-element array lets the server lambda see the version changed later in the test.
        String[] version = {"1.5"};
        // Port 0 asks the system for any free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/details", exchange -> {
            byte[] page = ("<html><body><div><span>Current Version</span><span>" + version[0]
                    + "</span></div></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        try {
            AppHarness.reset();
            // The check fetches this prefix followed by the package id. The store link it opens
            // afterwards is the Play Store address, not this page.
            VersionCheckRunable.storePage = "http://127.0.0.1:" + server.getAddress().getPort() + "/details?id=";
            AppActivity same = Robolectric.buildActivity(AppActivity.class).setup().get();
            // Polls for up to about 5 s until the fetched version is logged.
            waitFor(() -> AppHarness.logs(AdConstants.LOGTAG).contains("获取到谷歌上的版本号为：1.5"));

            version[0] = "1.10";
            AppActivity older = Robolectric.buildActivity(AppActivity.class).setup().get();
            waitFor(() -> shadowOf(older).peekNextStartedActivity() != null);
            assertEquals("https://play.google.com/store/apps/details?id=com.altario.dddl",
                    shadowOf(older).getNextStartedActivity().getDataString());
            // The activity that saw 1.5, the same version as installed, must not have started
            // anything.
            assertNull(shadowOf(same).getNextStartedActivity());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void reviewRunsAfterReviewTimeAndTellsTenjin() {
        AppHarness.launch();
        // Nothing is asked one second before googleReviewTime. One more second runs the request
        // and launch of the review flow and sends Tenjin a rate event.
        AppHarness.idle(AdConstants.googleReviewTime - 1);
        assertTrue(AppHarness.logs(ReviewManager.TAG).isEmpty());
        AppHarness.idle(1);
        assertEquals(Arrays.asList("requestReviewFlow", "launchReviewFlow"), AppHarness.logs(ReviewManager.TAG));
        assertTrue(AppHarness.logs(TenjinSDK.TAG).contains("event rate"));
    }

    @Test
    public void gameAnalyticsAndAppsFlyerFollowTheirSwitches() {
        Activity activity = AppHarness.launch();
        // Both switches are off by default, so launch leaves both libraries silent.
        assertTrue(AppHarness.logs(GameAnalytics.TAG).isEmpty());
        assertTrue(AppHarness.logs(AppsFlyerLib.TAG).isEmpty());
        AdConstants.gaSwitch = true;
        AdConstants.afSwitch = true;
        AdConstants.gaGameKey = "ga-key";
        AdConstants.afDevKey = "af-key";
        // initAgain reads the switches and keys set just above, then initialises GameAnalytics
        // with its game key and starts AppsFlyer with its dev key.
        AppHarness.initAgain(activity);
        assertTrue(AppHarness.logs(GameAnalytics.TAG).contains("initialize gameKey=ga-key"));
        assertEquals(Arrays.asList("init devKey=af-key", "start"), AppHarness.logs(AppsFlyerLib.TAG));
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Checks every 10 ms, up to 500 times. The final assertion fails the test if the condition
        // never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
