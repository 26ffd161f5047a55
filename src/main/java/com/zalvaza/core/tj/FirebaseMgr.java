/*
 * Keeps the revenue thresholds used for ad revenue events and sends Firebase Analytics events.
 * getInstance creates one shared instance lazily. InitMgr fills the parallel key and value arrays
 * with defaults from 1.0 down to 0.1, then sets the Remote Config fetch interval. It also starts
 * an asynchronous fetch whose callback overwrites each default that has a nonzero remote value.
 * The arrays stay null until InitMgr runs, so it must run before anything reads them.
 */
package com.zalvaza.core.tj;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.zalvaza.core.sdk.CoreApplication;

/**
 * Holds the ad revenue thresholds. thresholdKeyList[i] is the event name for the value in
 * thresholdValueList[i].
 */
public class FirebaseMgr {

    private static FirebaseMgr instance = null;
    public static FirebaseMgr getInstance() {
        if (instance == null) {
            instance = new FirebaseMgr();
        }
        return instance;
    }

    public String[] thresholdKeyList;
    public double[] thresholdValueList;

    public FirebaseMgr(){

    }

    public void InitMgr(Context context){
        Log.d("zalvaza_app_print","初始化firebase");
        thresholdKeyList = new String[]{"top100Threshold","top90Threshold","top80Threshold","top70Threshold",
                "top60Threshold","top50Threshold","top40Threshold","top30Threshold","top20Threshold","top10Threshold"};
        thresholdValueList= new double[]{1.0,0.9,0.8,0.7,0.6,0.5,0.4,0.3,0.2,0.1};
        SetFirebaseRemoteConfigSetting();
        GetFirebaseRemoteParam();
        // The fetch result arrives in a later callback, so this loop can print the defaults rather
        // than the remote values.
        for (int i =0;i<thresholdValueList.length;i++){
            Log.d("zalvaza_app_print","thread:"+thresholdValueList[i]);
        }
    }

    public void SetFirebaseRemoteConfigSetting() {
        // Remote Config will not fetch from the server again within 3600 seconds, one hour, of the
        // last fetch; calls inside that window use the cached values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build();
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
    }

    public void  GetFirebaseRemoteParam() {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                            Log.d("zalvaza_app_print","Config params updated:" + updated);
                            for(int i= 0;i< thresholdKeyList.length;i++){
                                double r = FirebaseRemoteConfig.getInstance().getDouble(thresholdKeyList[i]);
                                // getDouble returns 0 for a key with no remote value, so 0 keeps
                                // the default: a remote top50Threshold of 0.75 sets index 5 to
                                // 0.75, and a missing one leaves 0.5.
                                if(r != 0){
                                    thresholdValueList[i] = r;
                                    Log.d("zalvaza_app_print","firebase远程配置"+i+":"+ thresholdValueList[i]);
                                }
                            }
                        } else {
                            Log.d("zalvaza_app_print","Config param update error");
                        }
                    }
                });
    }

    public void FireBaseTrackEvent(String eventName){
        Log.d("zalvaza_app_print","firebase统计："+eventName);
        // Uses the application object from CoreApplication, not the context passed to InitMgr, and
        // sends the event with no parameters.
        FirebaseAnalytics.getInstance(CoreApplication.coreApplication).logEvent(eventName, null);
    }

    public void FireBaseTrackEventWithParam(String eventName,Bundle bundleParams){
        Log.d("zalvaza_app_print","firebase统计："+eventName);
        FirebaseAnalytics.getInstance(CoreApplication.coreApplication).logEvent(eventName,bundleParams);
    }
}
