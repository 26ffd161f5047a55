// Stand-in for the Tenjin attribution SDK: no attribution service is reached; it logs the key it
// was given, the store, each connect and each event under this class's tag.
package com.tenjin.android;

import android.content.Context;
import android.util.Log;

public class TenjinSDK {
    public static final String TAG = "TenjinSDK";

    public enum AppStoreType { googleplay }

    private final String apiKey;
    private AppStoreType appStore;

    private TenjinSDK(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * Context is ignored and each call makes a new instance, where Tenjin returns one shared
     * instance.
     */
    public static TenjinSDK getInstance(Context context, String apiKey) {
        return new TenjinSDK(apiKey);
    }

    public void setAppStore(AppStoreType appStore) {
        this.appStore = appStore;
    }

    public void connect() {
        Log.d(TAG, "connect key=" + apiKey + " store=" + appStore);
    }

    public void eventWithName(String name) {
        Log.d(TAG, "event " + name);
    }
}
