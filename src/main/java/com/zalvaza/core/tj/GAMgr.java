package com.zalvaza.core.tj;

import android.app.Activity;

import com.gameanalytics.sdk.GameAnalytics;
import com.zalvaza.core.sdk.AdConstants;

public class GAMgr {
    public static void initGameAnalytics(Activity activity){
        // When gaSwitch is off, GameAnalytics is neither configured nor initialised.
        if (!AdConstants.gaSwitch){
            return;
        }
        // Init GA SDK with your product key and secret key
        GameAnalytics.configureAutoDetectAppVersion(true);
        GameAnalytics.initialize(activity, AdConstants.gaGameKey, AdConstants.gaGameSecret);
    }


}
