// Stand-in for Firebase Remote Config: no config server is reached. The remote values are the
// Java system properties named remoteconfig.<key>; fetchAndActivate activates what they hold then.
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final String TAG = "FirebaseRemoteConfig";
    private static final String PREFIX = "remoteconfig.";
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        Log.d(TAG, "minimumFetchInterval=" + settings.minimumFetchIntervalInSeconds + "s");
        return Tasks.forResult(null);
    }

    /** Answers true when the activated values differ from the ones active before. */
    public Task<Boolean> fetchAndActivate() {
        // Reads the properties on every call, ignoring the minimum fetch interval that the real
        // client uses to throttle fetches.
        Map<String, String> fetched = new HashMap<>();
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(PREFIX)) {
                fetched.put(name.substring(PREFIX.length()), System.getProperty(name));
            }
        }
        boolean changed = !fetched.equals(active);
        active = fetched;
        Log.d(TAG, "activated " + fetched);
        return Tasks.forResult(changed);
    }

    public double getDouble(String key) {
        String value = active.get(key);
        try {
            return value == null ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
