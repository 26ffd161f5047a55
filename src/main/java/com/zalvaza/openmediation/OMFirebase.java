/*
 * Records the revenue of each OpenMediation ad impression. FireBaseTrackAdImpression logs a
 * Firebase ad_impression event with the network, format, placement, revenue, currency and
 * precision. It then adds the revenue to a per-day running total in SharedPreferences. Last, it
 * sends the FirebaseMgr threshold event for each threshold the total has just passed.
 */
package com.zalvaza.openmediation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.openmediation.sdk.ImpressionData;
import com.zalvaza.core.ZalvazaSdk;
import com.zalvaza.core.sdk.AdConstants;
import com.zalvaza.core.tj.FirebaseMgr;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OMFirebase {

    private static OMFirebase instance = null;

    public static OMFirebase getInstance() {
        if (instance == null) {
            instance = new OMFirebase();
        }
        return instance;
    }

    public void FireBaseTrackAdImpression(ImpressionData impressionData) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_platform", "OpenMediation");
        bundle.putString("ad_source", impressionData.getAdNetworkName());
        bundle.putString("ad_format", impressionData.getPlacementAdType());
        bundle.putString("ad_unit_name", impressionData.getPlacementName());
        bundle.putDouble("value",impressionData.getRevenue());
        bundle.putString("currency",impressionData.getCurrency());
        bundle.putString("precision",impressionData.getPrecision());
        Log.d("zalvaza_app_print", "firebase统计每一次广告展示的价值：ad_impression 参数：" + bundle.toString());
        // Requires ZalvazaSdk.curActivity to be non-null.
        FirebaseAnalytics.getInstance(ZalvazaSdk.curActivity).logEvent("ad_impression", bundle);

        //记录当天收益
        SharedPreferences sharedPreferences = ZalvazaSdk.curActivity.getSharedPreferences(AdConstants.appKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        double revenue = impressionData.getRevenue();
        // The date in the key gives each local calendar day its own total, so a new day starts
        // again from 0.
        SimpleDateFormat f = new SimpleDateFormat("yyyy年MM月dd日");
        String curDate = f.format(new Date(System.currentTimeMillis()));
        // The total is stored as a float, so it keeps only float precision.
        double oldTodayRevenue = sharedPreferences.getFloat("TaichitCPAOnedayAdRevenueCache_" + curDate, 0);
        double curTodayRevenue = revenue + oldTodayRevenue;
        editor.putFloat("TaichitCPAOnedayAdRevenueCache_" + curDate, (float) curTodayRevenue);
        // commit writes synchronously, so the new total is stored before the threshold check runs.
        editor.commit();

        LogTaichiTcpaFirebaseAdRevenueEvent(oldTodayRevenue, curTodayRevenue);

    }

    private void LogTaichiTcpaFirebaseAdRevenueEvent(double oldRevenue, double curRevenue) {
        Log.d("zalvaza_app_print", "之前的广告收益:" + oldRevenue + " 当前广告收益：" + curRevenue);
        // An event fires when a threshold lies above the old total and at or below the new one.
        // Going from 0.15 to 0.35 fires the 0.2 and 0.3 events, and a later rise that day starts
        // above them. The arrays read here are the ones set by FirebaseMgr.InitMgr.
        for (int i = 0; i < FirebaseMgr.getInstance().thresholdValueList.length; i++) {
            if (oldRevenue < FirebaseMgr.getInstance().thresholdValueList[i] && curRevenue >= FirebaseMgr.getInstance().thresholdValueList[i]) {
                Bundle bundle = new Bundle();
                bundle.putDouble("value", FirebaseMgr.getInstance().thresholdValueList[i]);
                bundle.putString("currency", "USD");
                String eventKey = FirebaseMgr.getInstance().thresholdKeyList[i];
                FirebaseMgr.getInstance().FireBaseTrackEventWithParam(eventKey, bundle);
            }
        }
    }
}
