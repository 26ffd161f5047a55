/*
 * Static entry point a host game calls into. initSdk stores the Activity, ad factory, platform,
 * version and application id in static fields. It then starts the ad manager, the analytics SDKs,
 * the store update check and the review prompt. Ad display calls go to the AdManager singleton,
 * script callbacks to JsManager, and Activity lifecycle calls to the factory kept from initSdk, so
 * initSdk has to run before any of those.
 */
package com.zalvaza.core;

import android.app.Activity;
import android.util.Log;

import com.zalvaza.core.common.GooglePlayDemands;
import com.zalvaza.core.common.Tools;
import com.zalvaza.core.sdk.AdConstants;
import com.zalvaza.core.sdk.AdFactory;
import com.zalvaza.core.sdk.AdManager;
import com.zalvaza.core.sdk.CoreApplication;
import com.zalvaza.core.sdk.CsCallBack;
import com.zalvaza.core.sdk.JsCallBack;
import com.zalvaza.core.sdk.JsManager;
import com.zalvaza.core.tj.FirebaseMgr;
import com.zalvaza.core.tj.TenjinMgr;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sdk初始化和入口函数封装
 */
public class ZalvazaSdk {

    /**
     * The Activity given to initSdk; tenjinEvent and the store-page jump use this one, not
     * whichever Activity is current later.
     */
    public static Activity curActivity;
    public static AdFactory curAdFactory;
    public static String curAdPlatform;
    public static String curApkVersion;
    public static String curApplicationId;

    /**
     * SDK初始化(不区分国内国外)
     *
     * @param activity
     * @param apkVersion
     * @param applicationId
     * @param adFactory
     * @param adPlatform
     */
    public static void initSdk(Activity activity, String applicationId, String apkVersion, AdFactory adFactory, String adPlatform) {
        // The fields are set before the calls below because the version check thread reads
        // curApkVersion and curApplicationId instead of its arguments, and returns without
        // checking while either is null.
        curAdFactory = adFactory;
        curActivity = activity;
        curAdPlatform = adPlatform;
        curApkVersion = apkVersion;
        curApplicationId = applicationId;

        // A missing Application is only logged; the analytics setup below still receives
        // CoreApplication.coreApplication as it is.
        if (CoreApplication.coreApplication == null) {
            Log.e("zalvaza_app_print", "Application为空！！！");
        }

        AdManager.getInstance().initSDK(activity, adFactory);
        GooglePlayDemands.getInstance().initTjSdk(activity);
        GooglePlayDemands.getInstance().googlePlayCheckUpdate(applicationId, apkVersion);
        GooglePlayDemands.getInstance().googleReview(activity);
    }

    /**
     * SDK初始化(国外谷歌渠道)
     *
     * @param activity
     * @param apkVersion
     * @param applicationId
     * @param adFactory
     * @param adPlatform
     */
    public static void initGoogleSdk(Activity activity, String applicationId, String apkVersion, AdFactory adFactory, String adPlatform) {
        // Same as initSdk; no step here is specific to the Google channel.
        initSdk(activity, applicationId, apkVersion, adFactory, adPlatform);
    }

    /**
     * 传入上下文，获取语言
     *
     * @param context
     */

    public static void getLanguage(Activity context) {
        Tools.GetLanguage(context);
    }

    /**
     * 设置纯净模式，用于屏蔽广告
     *
     * @param isPureMode true: 开启, false: 关闭
     */
    public static void setPureMode(boolean isPureMode) {
        AdConstants.pureMode = isPureMode;
    }

    /***********************广告的展示*****************************/

    public static void showBanner() {
        AdManager.getInstance().showBanner();
    }

    public static void hideBanner() {
        AdManager.getInstance().hideBanner();
    }

    public static void showInterstitial() {
        AdManager.getInstance().showInterstitial();
    }

    public static void showInterstitialByStartCd() {
        AdManager.getInstance().showInterstitialByStartCd();
    }

    public static void showInterstitialByInterval() {
        AdManager.getInstance().showInterstitialByInterval();
    }

    /**
     * 播放激励视频
     */
    public static void playVideo(String extra) throws JSONException {
        // A null extra reaches the ad manager as null; any other string must be JSON, e.g. "{}"
        // becomes an empty object, and malformed text throws JSONException here before any video
        // is requested.
        if (extra != null) {
            JSONObject jsonObject = new JSONObject(extra);
            AdManager.getInstance().playVideo(jsonObject);
        } else {
            AdManager.getInstance().playVideo(null);
        }
    }

    public static void onJSEvent(JsCallBack jsCallBack) {
        JsManager.getInstance().onJSEvent(jsCallBack);
    }

    public static void onCSEvent(CsCallBack csCallBack) {
        JsManager.getInstance().onCSEvent(csCallBack);
    }

    public static void firebaseEvent(String str) {
        FirebaseMgr.getInstance().FireBaseTrackEvent(str);
    }

    /***********************Tenjin事件*****************************/
    public static void tenjinEvent(String str) {
        // Sends the event with the Activity stored by initSdk rather than a current one.
        TenjinMgr.tenjinEvent(curActivity, str);
    }

    /**
     * Play-side work (Tenjin init and the network check) runs before the factory's own resume
     * handling.
     */
    public static void onResume(Activity activity) {
        GooglePlayDemands.getInstance().onResume(activity);
        // Every lifecycle method dereferences curAdFactory, so calling one before initSdk throws
        // NullPointerException.
        curAdFactory.onResume(activity);
    }

    public static void onCreate(Activity activity) {
        curAdFactory.onCreate(activity);
    }

    public static void onDestroy(Activity activity) {
        curAdFactory.onDestroy(activity);
    }

    public static void onStart(Activity activity) {
        curAdFactory.onStart(activity);
    }

    public static void onStop(Activity activity) {
        curAdFactory.onStop(activity);
    }

    public static void onBackPressed(Activity activity) {
        curAdFactory.onBackPressed(activity);
    }

    public static void onPause(Activity activity) {
        curAdFactory.onPause(activity);
    }

    public static void onRestart(Activity activity) {
        curAdFactory.onRestart(activity);
    }
}
