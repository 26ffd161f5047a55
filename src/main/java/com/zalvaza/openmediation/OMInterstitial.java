/*
 * Ties OpenMediation interstitial events to the shared Interstitial base class. The constructor
 * registers one listener with the SDK. A show maps to interstitialSuccessCb and a close to
 * interstitialCloseCb, while a failed show and an availability change are only logged.
 * showInterstitialAd shows an ad only when the SDK reports one ready.
 */
package com.zalvaza.openmediation;

import android.app.Activity;
import android.util.Log;

import com.openmediation.sdk.interstitial.InterstitialAd;
import com.openmediation.sdk.interstitial.InterstitialAdListener;
import com.openmediation.sdk.utils.error.Error;
import com.openmediation.sdk.utils.model.Scene;
import com.zalvaza.core.ad.Interstitial;
import com.zalvaza.core.sdk.AdConstants;

public class OMInterstitial extends Interstitial {

    public OMInterstitial(Activity activity) {
        super(activity);
        setInterstitialAdListener();
    }

    public void setInterstitialAdListener() {
        Log.d("zalvaza_app_print", "SetInterstitialAdListener");
        // The listener is registered through a static call, not on this object, so it receives the
        // SDK's interstitial events.
        InterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialAdAvailabilityChanged(boolean readyStatus) {
                // Interstitial ad availability changed
                if (readyStatus) {
                    Log.d("zalvaza_app_print", "om插屏available:" + readyStatus);
                }
            }

            @Override
            public void onInterstitialAdShowed(Scene scene) {
                // Interstitial ad showed
                Log.d("zalvaza_app_print", "om插屏展示成功");
                // interstitialSuccessCb sets lastShowTime, which restarts the interval cooldown.
                interstitialSuccessCb();
            }

            @Override
            public void onInterstitialAdShowFailed(Scene scene, Error error) {
                // Interstitial ad failed to show
                Log.d("zalvaza_app_print", "OM插屏展示失败:id=" + AdConstants.interstitialId + " error:" + error.getErrorCode() + error.getErrorMessage());
            }

            @Override
            public void onInterstitialAdClosed(Scene scene) {
                // Interstitial ad closed
                Log.d("zalvaza_app_print", "om插屏关闭");
                interstitialCloseCb();
            }

            @Override
            public void onInterstitialAdClicked(Scene scene) {
                // Interstitial ad clicked
            }
        });
    }

    @Override
    public void showInterstitialAd() {
        Log.d("zalvaza_app_print", "OM ShowInterstitialAd isReady:" + InterstitialAd.isReady());
        // When no ad is ready the call does nothing and no callback fires.
        if (InterstitialAd.isReady()) {
            InterstitialAd.showAd();
        }
    }
}
