/*
 * Connects the OpenMediation SDK to the app's AdFactory interface. adPlatformInit starts the SDK
 * with the app key and asks it to preload rewarded video and interstitial ads. On success it may
 * show a splash ad, and it creates the banner, interstitial and reward video wrappers that the
 * show and play methods delegate to. Every ad impression goes to OMFirebase for revenue tracking.
 * The activity lifecycle hooks do nothing.
 */
package com.zalvaza.openmediation;

import android.app.Activity;
import android.util.Log;

import com.openmediation.sdk.ImpressionData;
import com.openmediation.sdk.ImpressionDataListener;
import com.openmediation.sdk.InitCallback;
import com.openmediation.sdk.InitConfiguration;
import com.openmediation.sdk.OmAds;
import com.openmediation.sdk.utils.error.Error;
import com.zalvaza.core.sdk.AdConstants;
import com.zalvaza.core.sdk.AdFactory;
import com.zalvaza.core.sdk.AdManager;
import com.zalvaza.core.sdk.JsManager;

public class OMFactory extends AdFactory {

    private OMSplash splash;
    private OMBanner banner;
    private OMInterstitial interstitial;
    private OMRewardVideo rewardVideo;

    @Override
    public void adPlatformInit(final Activity activity) {

        // logEnable(true) turns on the SDK's own logging.
        InitConfiguration configuration = new InitConfiguration
                .Builder()
                .appKey(AdConstants.appKey)
                .logEnable(true)
                .preloadAdTypes(OmAds.AD_TYPE.REWARDED_VIDEO, OmAds.AD_TYPE.INTERSTITIAL)
                .build();

        OmAds.init(activity, configuration, new InitCallback() {
            @Override
            public void onSuccess() {
                Log.d("zalvaza_app_print", "OM初始化OMSDK成功！！");
                // The splash ad is shown only when appStartTime is above 1: a value of 2 shows it,
                // while 1 or 0 does not.
                if (AdManager.getInstance().appStartTime > 1){
                    splash = new OMSplash(activity);
                    splash.ShowSplashAd();
                }

                // These are assigned only here; until init succeeds the show methods below do
                // nothing and playVideo reports failure.
                banner = new OMBanner(activity);

                interstitial = new OMInterstitial(activity);

                rewardVideo = new OMRewardVideo(activity);

            }

            @Override
            public void onError(Error error) {
                // Init failure is only logged and nothing here retries it, so the wrappers stay
                // null.
                Log.d("zalvaza_app_print", "OMSDK初始化失败！！错误信息："+error.getErrorCode()+" "+error.getErrorMessage());
            }
        });

        // The impression listener is added right after the init call, without waiting for the init
        // result.
        OmAds.addImpressionDataListener(listener);

    }

    /**
     * Created as a field initializer, so it is set before adPlatformInit can register it.
     */
    ImpressionDataListener listener = new ImpressionDataListener() {
        @Override
        public void onImpression(Error error, ImpressionData impressionData) {
            // An impression with no data is only logged; nothing reaches Firebase.
            if (impressionData != null) {
                Log.d("zalvaza_app", "打点广告展现收益数据");
                OMFirebase.getInstance().FireBaseTrackAdImpression(impressionData);
            }else{
                Log.d("zalvaza_app", "返回的广告展现级信息为空！！！！");
            }
        }
    };


    @Override
    public void showBanner() {
        if (banner != null) {
            banner.showBanner();
        }
    }

    @Override
    public void hideBanner() {
        if (banner != null) {
            banner.hideBanner();
        }
    }

    @Override
    public void showInterstitial() {
        if (interstitial != null) {
            interstitial.showInterstitialAd();
        }
    }

    @Override
    public void showInterstitialByStartCd(){
        if (interstitial != null) {
            interstitial.showInterstitialAdByStartCd();
        }
    }

    @Override
    public void showInterstitialByInterval(){
        if (interstitial != null) {
            interstitial.showInterstitialAdByInterval();
        }
    }

    @Override
    public void playVideo() {
        if (rewardVideo == null) {
            JsManager.getInstance().onVideoFail();
            return;
        }
        // OMRewardVideo.playVideo never reads its argument, so passing null has no effect.
        rewardVideo.playVideo(null);
    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onBackPressed(Activity activity) {

    }
}
