/*
 * Connects the Tenjin SDK for the Google Play store when AdConstants.tenjinSwitch is on, and sends
 * named Tenjin events.
 */
package com.zalvaza.core.tj;

import android.app.Activity;
import android.util.Log;

import com.tenjin.android.TenjinSDK;
import com.zalvaza.core.sdk.AdConstants;

public class TenjinMgr {

    public static void initTenjin(Activity activity){
        if (AdConstants.tenjinSwitch){
            TenjinSDK instance = TenjinSDK.getInstance(activity, AdConstants.tenjinApiKey);
            instance.setAppStore(TenjinSDK.AppStoreType.googleplay);
            instance.connect();
        }
    }

    public static void tenjinEvent(Activity activity,String eventName){
        Log.d("zalvaza_app_print","tenjin统计："+eventName);
        // Gets the instance with the same API key and sends the event whether or not tenjinSwitch
        // is on.
        TenjinSDK instance = TenjinSDK.getInstance(activity, AdConstants.tenjinApiKey);
        instance.eventWithName(eventName);
    }



}
