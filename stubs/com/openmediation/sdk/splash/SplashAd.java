// Stand-in for OpenMediation's splash: a load succeeds once init has succeeded and the placement
// id is not empty; a show puts a plain solid green View in the given container.
package com.openmediation.sdk.splash;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.openmediation.sdk.OmAds;
import com.openmediation.sdk.utils.error.Error;

import java.util.HashMap;
import java.util.Map;

public class SplashAd {
    private static final Map<String, SplashAdListener> LISTENERS = new HashMap<>();

    public static void setSplashAdListener(String placementId, SplashAdListener listener) {
        LISTENERS.put(placementId, listener);
    }

    public static void loadAd(String placementId) {
        SplashAdListener listener = LISTENERS.get(placementId);
        if (OmAds.initializedActivity() == null || placementId == null || placementId.isEmpty()) {
            Log.d(OmAds.TAG, "splash load failed: " + placementId);
            listener.onSplashAdFailed(placementId, new Error(2, "not initialised or no placement id"));
            return;
        }
        Log.d(OmAds.TAG, "splash loaded: " + placementId);
        listener.onSplashAdLoaded(placementId);
    }

    public static void showAd(String placementId, ViewGroup container) {
        View view = new View(container.getContext());
        view.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Log.d(OmAds.TAG, "splash shown: " + placementId);
        LISTENERS.get(placementId).onSplashAdShowed(placementId);
    }
}
