// Stand-in for the OpenMediation ad SDK: no ad network is reached. Init fails when the app key is
// empty, else it succeeds and makes the preloaded ad types ready. A show consumes the ready ad,
// reports one impression (of impressionRevenue USD) to the impression listeners, and the next ad
// of that type loads on the main looper. Everything it does is logged under this class's tag.
package com.openmediation.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.openmediation.sdk.utils.error.Error;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class OmAds {
    public static final String TAG = "OmAds";

    public enum AD_TYPE { REWARDED_VIDEO, INTERSTITIAL }

    /** The revenue in USD of one impression; a run may change it. */
    public static double impressionRevenue = 0.001;

    private static Activity activity;
    private static final Set<AD_TYPE> READY = EnumSet.noneOf(AD_TYPE.class);
    private static final List<ImpressionDataListener> IMPRESSION_LISTENERS = new ArrayList<>();

    public static void init(Activity activity, InitConfiguration configuration, InitCallback callback) {
        READY.clear();
        if (configuration.appKey == null || configuration.appKey.isEmpty()) {
            OmAds.activity = null;
            Log.d(TAG, "init failed: empty app key");
            callback.onError(new Error(1, "app key is empty"));
            return;
        }
        OmAds.activity = activity;
        READY.addAll(configuration.preloadAdTypes);
        Log.d(TAG, "init appKey=" + configuration.appKey + " ready=" + READY);
        callback.onSuccess();
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        IMPRESSION_LISTENERS.add(listener);
    }

    /** Stand-in internal: the activity of the last successful init, null while none has run. */
    public static Activity initializedActivity() {
        return activity;
    }

    /** Stand-in internal: whether an ad of this type is loaded. */
    public static boolean isReady(AD_TYPE type) {
        return READY.contains(type);
    }

    /** Stand-in internal: uses up the loaded ad, reports its impression and loads the next one. */
    public static void consume(AD_TYPE type, Runnable onAvailable) {
        READY.remove(type);
        Log.d(TAG, "impression " + type + " revenue=" + impressionRevenue);
        ImpressionData data = new ImpressionData(type.name(), type.name(), "stand-in", impressionRevenue);
        for (ImpressionDataListener listener : new ArrayList<>(IMPRESSION_LISTENERS)) {
            listener.onImpression(null, data);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity != null) {
                READY.add(type);
                onAvailable.run();
            }
        });
    }
}
