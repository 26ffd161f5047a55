/*
 * Base splash ad holding the Activity; ShowSplashAd only logs, so a subclass supplies the real ad.
 */
package com.zalvaza.core.ad;

import android.app.Activity;
import android.util.Log;

/**
 * splash 父类
 */

public class Splash {

    protected Activity mActivity;

    public Splash(Activity activity) {
        mActivity = activity;
    }

    public void ShowSplashAd() {
        Log.d("zalvaza_app_print","Splash父类展示开屏广告");
    }

}
