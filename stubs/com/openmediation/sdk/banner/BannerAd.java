// Stand-in for OpenMediation's banner: a load gives a plain solid blue View of the ad size, or
// fails when init has not succeeded or the placement id is empty.
package com.openmediation.sdk.banner;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.openmediation.sdk.OmAds;
import com.openmediation.sdk.utils.error.Error;

public class BannerAd {
    private final String placementId;
    private final BannerAdListener listener;
    private AdSize adSize = AdSize.BANNER;

    public BannerAd(String placementId, BannerAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd() {
        Activity activity = OmAds.initializedActivity();
        if (activity == null || placementId == null || placementId.isEmpty()) {
            Log.d(OmAds.TAG, "banner load failed: " + placementId);
            listener.onBannerAdLoadFailed(placementId, new Error(2, "not initialised or no placement id"));
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        View view = new View(activity);
        view.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
        view.setMinimumWidth(Math.round(adSize.widthDp * density));
        view.setMinimumHeight(Math.round(adSize.heightDp * density));
        Log.d(OmAds.TAG, "banner loaded: " + placementId);
        listener.onBannerAdLoaded(placementId, view);
    }
}
