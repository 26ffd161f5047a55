/*
 * Resets the SDK singletons and the library classes' static state, then builds AppActivity through
 * Robolectric. Statics outlive a single activity, so reset has to come before every launch, and
 * start already calls it. Outcomes are read as log lines: game() returns the scripts the JS bridge
 * logged, and logs(tag) returns the messages under any tag. idle moves the main looper's clock
 * forward. Private static fields are reached by name through reflection, and a failed lookup
 * becomes an AssertionError, so a renamed field fails the test loudly.
 */
package com.altario.dddl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.openmediation.sdk.OmAds;
import com.zalvaza.core.ZalvazaSdk;
import com.zalvaza.core.common.GooglePlayDemands;
import com.zalvaza.core.common.VersionCheckRunable;
import com.zalvaza.core.sdk.AdConstants;
import com.zalvaza.core.sdk.AdManager;
import com.zalvaza.core.sdk.JsManager;
import com.zalvaza.core.tj.FirebaseMgr;
import com.zalvaza.openmediation.OMFactory;
import com.zalvaza.openmediation.OMFirebase;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import zalvaza.GooglePayMgr;

/** Starts the app as a fresh process would: singletons and stand-in state cleared, traffic kept on this machine. */
public final class AppHarness {
    /** Nothing listens here, so the update check ends at once without leaving the machine. */
    public static final String LOCAL_STORE_PAGE = "http://127.0.0.1:9/details?id=";

    /**
     * setup runs create, start, resume and makes the activity visible, so the SDK's onCreate
     * through onResume have all run before this returns.
     */
    public static ActivityController<AppActivity> start() {
        reset();
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    public static AppActivity launch() {
        return start().get();
    }

    public static void reset() {
        // Clearing each class's instance field keeps state from an earlier test out of the next
        // getInstance.
        for (Class<?> type : new Class<?>[]{AdManager.class, GooglePlayDemands.class, FirebaseMgr.class,
                OMFirebase.class, GooglePayMgr.class, JsManager.class}) {
            setStatic(type, "instance", null);
        }
        ((Collection<?>) getStatic(OmAds.class, "IMPRESSION_LISTENERS")).clear();
        ((Collection<?>) getStatic(BillingClient.class, "OWNED")).clear();
        BillingClient.CATALOGUE.clear();
        // With buyerPays false the store cancels purchases. GooglePayMgrTest switches it on where
        // a test needs a paid purchase.
        BillingClient.buyerPays = false;
        AdConstants.noNetworkShowed = false;
        // Each impression earns this much unless a test sets another amount before showing an ad.
        OmAds.impressionRevenue = 0.001;
        VersionCheckRunable.storePage = LOCAL_STORE_PAGE;
        // Clearing the log makes every later assertion see only the lines written since this
        // reset.
        ShadowLog.clear();
    }

    /** The game calls init again, as it would after changing a setting. */
    public static void initAgain(Activity activity) {
        ZalvazaSdk.initGoogleSdk(activity, BuildConfig.APPLICATION_ID, BuildConfig.VERSION_NAME, new OMFactory(), AdConstants.OPEN_MEDIATION);
    }

    /** Runs the main looper's work due within the next seconds. */
    public static void idle(int seconds) {
        // Advances the looper clock and runs the tasks that come due. For example, idle(0) runs
        // only the tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The day part of the SDK's daily preference names. */
    public static String today() {
        // Uses this pattern with the current time, so the result matches a preference name only if
        // the SDK formats the same day in the same way.
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(System.currentTimeMillis()));
    }

    /** What the game heard through its JS bridge. */
    public static List<String> game() {
        return logs(Cocos2dxJavascriptJavaBridge.TAG);
    }

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Messages are returned in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static Object getStatic(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure fails the test, instead of being returned as null or skipped.
            throw new AssertionError(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
