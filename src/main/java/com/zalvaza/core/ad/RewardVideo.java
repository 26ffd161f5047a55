/*
 * Base rewarded video: playVideo clears the reward flag, and results are reported through
 * videoSuccessCb, which logs a Firebase event and notifies JsManager, or videoFailCb, which
 * notifies JsManager only.
 */
package com.zalvaza.core.ad;

import android.app.Activity;
import android.util.Log;

import com.zalvaza.core.sdk.JsManager;
import com.zalvaza.core.tj.FirebaseMgr;

import org.json.JSONObject;

/**
 * rewardvideo 父类
 */

public class RewardVideo {

    protected boolean isRewarded = false;

    protected Activity mActivity;

    public RewardVideo(Activity activity) {
        mActivity = activity;
    }

    public void playVideo(JSONObject extra) {
        Log.d("zalvaza_app_print","RewardVideo父类playVideo");
        isRewarded = false;
    }

    public void videoSuccessCb(){
        FirebaseMgr.getInstance().FireBaseTrackEvent("统一的视频打点");//视频被观看
        JsManager.getInstance().onVideoSucc();
    }

    public void videoFailCb(){
        JsManager.getInstance().onVideoFail();
    }

}
