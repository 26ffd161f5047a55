package com.zalvaza.core.sdk;

public class AdConstants {

    public static final String LOGTAG = "zalvaza_app_print";

    //广告平台常量-----------------------------------------------------------------
    /** * MAX广告 */
    public static final String MAX = "MAX";
    /** * OPENMEDIATION广告 */
    public static final String OPEN_MEDIATION = "OPEN_MEDIATION";
    /** * ADMOB广告 */
    public static final String MOBILE_ADS = "MOBILE_ADS";
    //当前广告类型
    public static final String adPlatform = null;

    /**
     * Becomes the prefix of the per-day preferences file name in AdManager.initSDK.
     */
    public static String appKey;

    //广告位ID
    public static String interstitialId;//插屏广告ID
    public static String bannerId;//banner广告ID
    public static String rewardedId;//激励视频广告ID
    public static String splashId;//开屏广告ID

    //广告开关
    public static boolean googleplayCheckSwitch = true;//是否开启googlePlay验证
    public static boolean networkCheckSwitch = true;//是否开启网络环境判断

    public static boolean noNetworkShowed = false;

    //广告参数
    public static boolean everyStartWaitInterstitial = true;
    /**
     * Seconds between interstitials shown by interval; Interstitial multiplies it by 1000 to get
     * milliseconds.
     */
    public static int interstitialCd = 5;
    /**
     * Seconds after start before the start cooldown is recorded as reached for the day.
     */
    public static int startInterstitialCd = 300;
    /**
     * Seconds between timed interstitials; 0 or less, as the default -1, starts no timer.
     */
    public static int loopInterstitialInterval = -1;

    public static boolean googleReviewSwitch = true;
    public static int googleReviewTime = 160;

    public static boolean afSwitch;
    public static String afDevKey;

    public static boolean gaSwitch = true;
    public static String gaGameKey;
    public static String gaGameSecret;

    public static boolean tenjinSwitch = true;
    public static String tenjinApiKey;

    //是否开启纯净模式，如果开启这不会执行任何SDK相关代码
    public static boolean pureMode = false;

}
