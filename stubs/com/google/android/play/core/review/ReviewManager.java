// Stand-in for Play's in-app review: the store's review flow is not rebuilt; requesting and
// launching the flow are logged under this class's tag and complete successfully.
package com.google.android.play.core.review;

import android.app.Activity;
import android.util.Log;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {
    public static final String TAG = "ReviewManager";

    public Task<ReviewInfo> requestReviewFlow() {
        Log.d(TAG, "requestReviewFlow");
        return new Task<>(true, new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Log.d(TAG, "launchReviewFlow");
        return new Task<>(true, null);
    }
}
