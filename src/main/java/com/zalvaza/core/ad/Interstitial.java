/*
 * Base interstitial that gates showing by two cool-downs: time since app start
 * (AdManager.appStartTime) and time since the last successful show, which subclasses record by
 * calling interstitialSuccessCb. When AdConstants.loopInterstitialInterval is positive, the
 * constructor also starts a repeating timer that tries an interval-gated show on the UI thread.
 * showInterstitialAd itself only logs.
 */
package com.zalvaza.core.ad;

import android.app.Activity;
import android.util.Log;

import com.zalvaza.core.sdk.AdConstants;
import com.zalvaza.core.sdk.AdManager;
import com.zalvaza.core.sdk.JsManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 插屏父类
 */

public class Interstitial {

    /**
     * Zero until the first success, so the first interval check always passes that gate.
     */
    protected long lastShowTime = 0;

    protected Activity mActivity;

    public Interstitial(Activity activity) {
        mActivity = activity;

        if(AdConstants.loopInterstitialInterval > 0) {//开启定时展示插屏
            TimerTask timerTask = new TimerTask() {
                public void run() {
                    Log.d("zalvaza_app_print","Interstitial父类定时展示插屏");
                    // Timer runs its task on a background thread, so the show is posted to the UI
                    // thread.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showInterstitialAdByInterval();
                        }
                    });
                }
            };
            Timer timer = new Timer();
            // Starts at once and repeats every loopInterstitialInterval seconds, e.g. 60 gives a
            // period of 60000 ms; the startup cool-down still blocks early ticks.
            timer.schedule(timerTask, 0, AdConstants.loopInterstitialInterval * 1000);
        }
    }

    public void showInterstitialAd() {
        Log.d("zalvaza_app_print","Interstitial父类showInterstitialAd");
    }

    public void showInterstitialAdByStartCd() {
        // With startInterstitialCd 30 and the app started 20 s ago, 20000 < 30000 so nothing
        // shows; unlike the interval variant, the last-show time is not checked.
        if (System.currentTimeMillis() - AdManager.getInstance().appStartTime < AdConstants.startInterstitialCd * 1000) {
            Log.d("zalvaza_app_print","距离启动不足" + AdConstants.startInterstitialCd + "s，不展示插屏");
            return;
        }
        Log.d("zalvaza_app_print","Interstitial父类showInterstitialAdByStartCd");
        showInterstitialAd();
    }

    public void showInterstitialAdByInterval() {
        if (System.currentTimeMillis() - AdManager.getInstance().appStartTime < AdConstants.startInterstitialCd * 1000) {
            Log.d("zalvaza_app_print","距离启动不足" + AdConstants.startInterstitialCd + "s，不展示插屏");
            return;
        }
        if (System.currentTimeMillis() - lastShowTime < AdConstants.interstitialCd * 1000) {
            Log.d("zalvaza_app_print","距离上次插屏间隔不足" + AdConstants.interstitialCd + "s，不展示插屏");
            return;
        }
        Log.d("zalvaza_app_print","Interstitial父类showInterstitialAdByInterval");
        showInterstitialAd();
    }

    public void interstitialSuccessCb() {
        lastShowTime = System.currentTimeMillis();

        JsManager.getInstance().onInterstitialShow();
    }

    public void interstitialCloseCb() {
        JsManager.getInstance().onInterstitialClose();
    }

}
