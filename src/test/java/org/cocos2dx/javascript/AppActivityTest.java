/*
 * Checks that one launch of AppActivity brings up the whole SDK: the application object, the
 * current activity, the splash load, the ad factory's three ad wrappers, the daily open count, the
 * ten thresholds and the billing connection.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.altario.dddl.AppHarness;
import com.android.billingclient.api.BillingClient;
import com.openmediation.sdk.OmAds;
import com.zalvaza.core.ZalvazaSdk;
import com.zalvaza.core.sdk.AdConstants;
import com.zalvaza.core.sdk.CoreApplication;
import com.zalvaza.core.tj.FirebaseMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;


@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** Also the README's start command: it echoes the app's log while AppActivity comes up. */
    @Test
    public void launchInitialisesTheSdk() throws Exception {
        // The log is echoed to stdout only while the activity launches. The finally block turns
        // the echo off even if launch throws.
        ShadowLog.stream = System.out;
        AppActivity activity;
        try {
            activity = AppHarness.launch();
        } finally {
            ShadowLog.stream = null;
        }

        assertNotNull(CoreApplication.coreApplication);
        assertEquals("com.altario.dddl", activity.getPackageName());
        assertEquals(activity, ZalvazaSdk.curActivity);
        assertTrue(AppHarness.logs(OmAds.TAG).contains("splash loaded: 12041"));
        for (String wrapper : new String[]{"banner", "interstitial", "rewardVideo"}) {
            // The wrappers are private fields of the factory, read by name through reflection.
            java.lang.reflect.Field field = ZalvazaSdk.curAdFactory.getClass().getDeclaredField(wrapper);
            field.setAccessible(true);
            assertNotNull(wrapper, field.get(ZalvazaSdk.curAdFactory));
        }
        // The per-day preferences file is named from the app key plus today's date. Its count is 1
        // because Robolectric gives each test a fresh app.
        assertEquals(1, activity.getSharedPreferences(AdConstants.appKey + AppHarness.today(), Context.MODE_PRIVATE).getInt("openAppTimes", 0));
        assertEquals(10, FirebaseMgr.getInstance().thresholdValueList.length);
        assertTrue(AppHarness.logs(BillingClient.TAG).contains("connected"));
    }
}
