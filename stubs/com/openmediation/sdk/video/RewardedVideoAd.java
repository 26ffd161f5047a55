// Stand-in for OpenMediation's rewarded video: a show plays the whole video at once (showed, one
// impression, started, ended, rewarded, closed); a show with no video ready reports show-failed.
package com.openmediation.sdk.video;

import com.openmediation.sdk.OmAds;
import com.openmediation.sdk.utils.error.Error;
import com.openmediation.sdk.utils.model.Scene;

public class RewardedVideoAd {
    private static RewardedVideoListener listener;

    public static void setAdListener(RewardedVideoListener adListener) {
        listener = adListener;
    }

    public static boolean isReady() {
        return OmAds.isReady(OmAds.AD_TYPE.REWARDED_VIDEO);
    }

    public static void showAd() {
        Scene scene = new Scene("RewardedVideo");
        if (!isReady()) {
            listener.onRewardedVideoAdShowFailed(scene, new Error(3, "no rewarded video ready"));
            return;
        }
        // Every callback fires synchronously inside showAd here, while the real SDK reports them
        // later as the user watches.
        listener.onRewardedVideoAdShowed(scene);
        OmAds.consume(OmAds.AD_TYPE.REWARDED_VIDEO, () -> listener.onRewardedVideoAvailabilityChanged(true));
        listener.onRewardedVideoAdStarted(scene);
        listener.onRewardedVideoAdEnded(scene);
        listener.onRewardedVideoAdRewarded(scene);
        listener.onRewardedVideoAdClosed(scene);
    }
}
