package com.zalvaza.openmediation;

import android.app.Activity;
import android.util.Log;

import com.openmediation.sdk.utils.error.Error;
import com.openmediation.sdk.utils.model.Scene;
import com.openmediation.sdk.video.RewardedVideoAd;
import com.openmediation.sdk.video.RewardedVideoListener;
import com.zalvaza.core.ad.RewardVideo;
import com.zalvaza.core.sdk.AdConstants;

import org.json.JSONObject;

/**
 * Maps OpenMediation reward video events onto the RewardVideo success and fail callbacks.
 */
public class OMRewardVideo extends RewardVideo {

    public OMRewardVideo(Activity activity) {
        super(activity);
        setRewardedAdListener();
    }

    public void setRewardedAdListener() {
        RewardedVideoAd.setAdListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAvailabilityChanged(boolean readyStatus) {
                // Reward video AD's self status change callback
                Log.d("zalvaza_app_print", "OM激励视频available:" + readyStatus);
            }

            @Override
            public void onRewardedVideoAdShowed(Scene scene) {
                // Open the reward video AD have displayed
                Log.d("zalvaza_app_print", "OM激励视频show");
            }

            @Override
            public void onRewardedVideoAdShowFailed(Scene scene, Error error) {
                // Open the AD frequency control or no ads to play
                Log.d("zalvaza_app_print", "OM激励视频播放失败：id=" + AdConstants.rewardedId + " errCode:" + error.getErrorCode() + " msg:"+error.getErrorMessage());
                // A failed show reports failure straight away.
                videoFailCb();
            }

            @Override
            public void onRewardedVideoAdClosed(Scene scene) {
                // Our SDK closed the reward video callback to the page
                Log.d("zalvaza_app_print", "OM激励视频关闭:"+isRewarded);
                // Closing without a reward reports failure. After a reward, closing reports
                // nothing more.
                if(!isRewarded){
                    videoFailCb();
                }
            }

            @Override
            public void onRewardedVideoAdRewarded(Scene scene) {
                // Prizes distribution callback
                Log.d("zalvaza_app_print", "OM激励视频获得奖励:"+scene);
                // Set before the success callback so the later close does not also report failure.
                isRewarded = true;
                videoSuccessCb();
            }

            @Override
            public void onRewardedVideoAdClicked(Scene scene) {
                // The user clicks a callback
            }

            @Override
            public void onRewardedVideoAdStarted(Scene scene) {
                // Play a video of start
            }

            @Override
            public void onRewardedVideoAdEnded(Scene scene) {
                // Finish (or completed) the end of the video
            }
        });
    }

    @Override
    public void playVideo(JSONObject jsonObject) {
        Log.d("zalvaza_app_print", "OM激励视频播放，此时状态:" + RewardedVideoAd.isReady());
        // Reset on every play so a reward from an earlier play does not count for this one.
        isRewarded = false;
        if (RewardedVideoAd.isReady()) {
            RewardedVideoAd.showAd();
        } else {
            // When no ad is ready, failure is reported at once rather than waiting for a load.
            videoFailCb();
        }
    }
}
