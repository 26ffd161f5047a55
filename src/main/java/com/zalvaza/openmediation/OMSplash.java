/*
 * Loads and shows an OpenMediation splash ad in a container laid over the activity. The
 * constructor registers the listener for AdConstants.splashId and adds a full-width container.
 * ShowSplashAd starts the load, and the load callback shows the ad into that container. Load
 * failures are only logged, and the dismiss and other callbacks do nothing, so the container stays
 * attached after the ad ends.
 */
package com.zalvaza.openmediation;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.openmediation.sdk.splash.SplashAd;
import com.openmediation.sdk.splash.SplashAdListener;
import com.openmediation.sdk.utils.error.Error;
import com.zalvaza.core.sdk.AdConstants;

public class OMSplash {
    private Activity      mActivity;
    private FrameLayout   splashViewGroup  = null;

    public OMSplash(Activity activity){
        mActivity = activity;
        // The listener is set before the container exists, but it only reads splashViewGroup when
        // a load finishes. Loads start only from ShowSplashAd, after the constructor returns.
        setSplashAdListener();
        splashViewGroup = new FrameLayout(mActivity);
        mActivity.addContentView(splashViewGroup,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setSplashAdListener(){
        SplashAd.setSplashAdListener(AdConstants.splashId, new SplashAdListener() {
            @Override
            public void onSplashAdLoaded(String adUnitId) {
                // SplashAd load success
                Log.d("zalvaza_app_print","OM开屏广告加载成功");
                SplashAd.showAd(AdConstants.splashId,splashViewGroup);
            }

            @Override
            public void onSplashAdFailed(String adUnitId, Error error) {
                // SplashAd load failed
                Log.d("zalvaza_app_print","OM开屏广告加载失败：id="+AdConstants.splashId+" errMsg:"+error);
            }

            @Override
            public void onSplashAdShowed(String adUnitId) {
                // SplashAd have displayed
                Log.d("zalvaza_app_print","OM开屏广告show");

            }

            @Override
            public void onSplashAdShowFailed(String adUnitId, Error error) {
                // SplashAd failed to showed
            }

            @Override
            public void onSplashAdClicked(String adUnitId) {
                // The user clicks the callback
            }

            @Override
            public void onSplashAdDismissed(String adUnitId) {
                // SplashAd have dismissed
            }

            @Override
            public void onSplashAdTick(String adUnitId, long millisUntilFinished) {
                // SplashAd countdown time
            }
        });
    }

    public void ShowSplashAd(){
        Log.d("zalvaza_app_print","OM调用开屏广告");
        // Showing happens in onSplashAdLoaded, not here, so a failed load shows nothing.
        SplashAd.loadAd(AdConstants.splashId);
    }
}
