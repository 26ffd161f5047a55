// Stand-in for the AppsFlyer attribution SDK: no attribution service is reached; it logs init with
// its dev key and start under this class's tag.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public class AppsFlyerLib {
    public static final String TAG = "AppsFlyerLib";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /**
     * The listener is never called in this stub, while the real SDK reports conversion and
     * attribution data to it.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        Log.d(TAG, "init devKey=" + devKey);
        return this;
    }

    public void start(Context context) {
        Log.d(TAG, "start");
    }
}
