/*
 * Defines what an ad platform supplies: one-time setup, banner and interstitial display in several
 * modes, rewarded video, and handling of each Activity lifecycle event.
 */
package com.zalvaza.core.sdk;

import android.app.Activity;

/**
 * Each ad platform implements this; AdManager calls it through ZalvazaSdk.curAdFactory on the UI
 * thread.
 */
public abstract class AdFactory {

    /**
     * AdManager.initSDK calls this as its last step and skips it in pure mode.
     */
    public abstract void adPlatformInit(Activity activity);

    public abstract void showBanner();

    public abstract void hideBanner();

    public abstract void showInterstitial();

    public abstract void showInterstitialByStartCd();

    public abstract void showInterstitialByInterval();

    public abstract void playVideo();

    public abstract void onDestroy(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onBackPressed(Activity activity);

    public abstract void onCreate(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onRestart(Activity activity);

}
