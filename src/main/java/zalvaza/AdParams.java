package zalvaza;

import com.zalvaza.core.sdk.AdConstants;

/**
 * Fills the static AdConstants fields in one pass, so it has to run before anything reads those
 * fields.
 */
public class AdParams {
    public static void setParams() {
        AdConstants.appKey = "YOUR_APP_KEY";//应用Key
        AdConstants.rewardedId = "12038";//激励视频广告位id
        AdConstants.interstitialId = "12039";//插屏广告位id
        AdConstants.bannerId = "12040";//横幅广告位id
        AdConstants.splashId = "12041";//开屏广告id

        AdConstants.tenjinApiKey = "YOUR_TENJIN_API_KEY";//天井 API Key
        AdConstants.pureMode = false;//纯净模式

        //数据及广告相关
        AdConstants.gaSwitch = false;//ga数据上传
        AdConstants.tenjinSwitch = true;//天井数据上传
        AdConstants.afSwitch = false;//af数据上传
        AdConstants.googleplayCheckSwitch = true;
        AdConstants.everyStartWaitInterstitial = false;
        // Both cooldowns are in seconds.
        AdConstants.startInterstitialCd = 240;//首页插屏cd时间
        AdConstants.interstitialCd = 180;//插屏cd时间
        // 0 or less, as -1 here, starts no timer for interstitials.
        AdConstants.loopInterstitialInterval = -1;//循环播放插屏间隔
    }
}
