// Stand-in for the GameAnalytics SDK: no analytics service is reached; it logs its configuration
// and init with the game key under this class's tag.
package com.gameanalytics.sdk;

import android.app.Activity;
import android.util.Log;

public class GameAnalytics {
    public static final String TAG = "GameAnalytics";

    public static void configureAutoDetectAppVersion(boolean flag) {
        Log.d(TAG, "autoDetectAppVersion=" + flag);
    }

    /**
     * The secret key is ignored in this stub.
     */
    public static void initialize(Activity activity, String gameKey, String secretKey) {
        Log.d(TAG, "initialize gameKey=" + gameKey);
    }
}
