/*
 * Singleton front end for ads. initSDK records per-day launch bookkeeping and then initializes the
 * chosen platform. Each show or hide method posts the matching AdFactory call to the UI thread
 * through the Activity that initSDK stores. Every ad method returns early in pure mode, except
 * that playVideo then reports success at once. initSDK must run before any ad method, since they
 * all use mActivity.
 */
package com.zalvaza.core.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.zalvaza.core.ZalvazaSdk;
import com.zalvaza.core.ad.RewardVideo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class AdManager {

    public Activity mActivity = null;
    public Application mApplication = null;

    //应用创建时间
    public long appStartTime;

    //激励视频
    private RewardVideo rewardVideo;

    private static AdManager instance;

    /**
     * Lazily creates the shared instance on first call.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    //应用打开次数
    private int openAppTimes;

    public void initSDK(final Activity activity, final AdFactory adFactory) {
        Log.d(AdConstants.LOGTAG, "OMAdManager InitSDK--------------");

        mActivity = activity;

        //计算appStartTime
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());
        String curDateStr = formatter.format(curDate);

        // The file name joins appKey with today's date, so each calendar day gets a fresh file and
        // both startCd and openAppTimes start over each day.
        final SharedPreferences sp = activity.getSharedPreferences(AdConstants.appKey + curDateStr, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();

        // new Handler() binds to the calling thread's Looper, so initSDK must be called from a
        // thread that has one, normally the UI thread.
        Handler postHandler = new Handler();

        // After startInterstitialCd seconds (300 by default, so 300000 ms), this marks today's
        // file so that later launches the same day can skip the startup cooldown.
        postHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d(AdConstants.LOGTAG,"启动CD条件已达到，插屏不再需要启动CD");
                editor.putString("startCd", "true");
                editor.commit();
            }
        }, AdConstants.startInterstitialCd * 1000);

        // This is read after the delayed write is posted but long before it fires, so it reflects
        // only earlier launches today.
        String startCd = sp.getString("startCd", "");

        if(AdConstants.everyStartWaitInterstitial){
            appStartTime = System.currentTimeMillis();
        }else{
            if(startCd.equals("true")){
                // Sets a start time far in the past: with the default 300 this is -300000 ms, so
                // the current time minus appStartTime already exceeds the cooldown.
                appStartTime = -AdConstants.startInterstitialCd * 1000;
            }else{
                appStartTime = System.currentTimeMillis();
            }
        }

        // Counts launches per day, since the preference file changes daily. The count is saved
        // even in pure mode.
        openAppTimes = sp.getInt("openAppTimes", 0);
        openAppTimes = openAppTimes + 1;
        editor.putInt("openAppTimes", openAppTimes);
        editor.putString("todayLuanch" + curDateStr,"true");
        editor.commit();

        //判断pureMode
        if(AdConstants.pureMode){
            Log.d(AdConstants.LOGTAG, "纯净模式，不需要初始化广告");
            return;
        }

        //初始化广告平台
        adFactory.adPlatformInit(activity);
    }

    public void showBanner() {
        if (AdConstants.pureMode) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ZalvazaSdk.curAdFactory.showBanner();
            }
        });
    }

    public void hideBanner() {
        if (AdConstants.pureMode) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ZalvazaSdk.curAdFactory.hideBanner();
            }
        });
    }

    public void showInterstitial() {
        if (AdConstants.pureMode) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ZalvazaSdk.curAdFactory.showInterstitial();
            }
        });
    }

    public void showInterstitialByStartCd() {
        if (AdConstants.pureMode) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ZalvazaSdk.curAdFactory.showInterstitialByStartCd();
            }
        });
    }

    public void showInterstitialByInterval() {
        if (AdConstants.pureMode) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ZalvazaSdk.curAdFactory.showInterstitialByInterval();
            }
        });
    }

    public void playVideo(JSONObject jsonObject) {
        // In pure mode the reward is granted immediately, so the game still receives a video-close
        // callback with true.
        if (AdConstants.pureMode) {
            JsManager.getInstance().onVideoSucc();
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ZalvazaSdk.curAdFactory.playVideo();
            }
        });
    }

}
