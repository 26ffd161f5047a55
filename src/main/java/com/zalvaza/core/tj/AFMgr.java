/*
 * Starts AppsFlyer attribution tracking when AdConstants.afSwitch is on. It builds a conversion
 * listener whose four callbacks only write to the log. It then initializes the shared AppsFlyerLib
 * instance with the dev key from AdConstants and starts it with the given context.
 */
package com.zalvaza.core.tj;

import android.content.Context;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.zalvaza.core.sdk.AdConstants;

import java.util.Map;

public class AFMgr {
    public static void initAF(Context context){
        if (!AdConstants.afSwitch){
            return;
        }
        Log.d("zalvaza_app_print","initAF");
        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> map) {
                Log.d("zalvaza_app_print","AppsFlyer onConversionDataSuccess");
            }

            @Override
            public void onConversionDataFail(String s) {
                Log.d("zalvaza_app_print","AppsFlyer onConversionDataFail！！错误信息："+s);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map) {
                Log.d("zalvaza_app_print","AppsFlyer onAppOpenAttribution");
            }

            @Override
            public void onAttributionFailure(String s) {
                Log.d("zalvaza_app_print","AppsFlyer onAttributionFailure！！错误信息："+s);
            }
        };
        String afKey = AdConstants.afDevKey;
        // Logs only whether a key is set, so the key itself never reaches the log.
        Log.d("zalvaza_app_print","afKey set:"+(afKey != null && !afKey.isEmpty()));

        // init has to come before start, because start begins the session using the key and
        // listener registered here.
        AppsFlyerLib.getInstance().init(afKey, conversionDataListener, context);
        AppsFlyerLib.getInstance().start(context);
    }
}
