// Stand-in for OpenMediation's interstitial: a show plays the whole ad at once (showed, one
// impression, closed); a show with no ad ready reports show-failed.
package com.openmediation.sdk.interstitial;

import com.openmediation.sdk.OmAds;
import com.openmediation.sdk.utils.error.Error;
import com.openmediation.sdk.utils.model.Scene;

public class InterstitialAd {
    private static InterstitialAdListener listener;

    public static void setAdListener(InterstitialAdListener adListener) {
        listener = adListener;
    }

    public static boolean isReady() {
        return OmAds.isReady(OmAds.AD_TYPE.INTERSTITIAL);
    }

    public static void showAd() {
        Scene scene = new Scene("Interstitial");
        if (!isReady()) {
            listener.onInterstitialAdShowFailed(scene, new Error(3, "no interstitial ready"));
            return;
        }
        listener.onInterstitialAdShowed(scene);
        OmAds.consume(OmAds.AD_TYPE.INTERSTITIAL, () -> listener.onInterstitialAdAvailabilityChanged(true));
        listener.onInterstitialAdClosed(scene);
    }
}
