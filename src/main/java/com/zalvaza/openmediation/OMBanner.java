/*
 * Shows an OpenMediation banner at the bottom center of the screen. The constructor adds an empty
 * full-width container on top of the activity content. The first showBanner loads the ad and, once
 * it arrives, puts it in the container; later calls only re-measure and reposition it. resetSize
 * places the container through the margins of the shared layout params. hideBanner only makes the
 * container invisible and keeps the loaded ad.
 */
package com.zalvaza.openmediation;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.openmediation.sdk.banner.AdSize;
import com.openmediation.sdk.banner.BannerAd;
import com.openmediation.sdk.banner.BannerAdListener;
import com.openmediation.sdk.utils.error.Error;
import com.zalvaza.core.common.ScreenUtil;
import com.zalvaza.core.sdk.AdConstants;

public class OMBanner {

    private Activity mActivity;
    private FrameLayout bannerParent = null;
    private BannerAd bannerAd = null;
    private View bannerView = null;

    /**
     * The same params object is set on bannerParent, so changing its margins in resetSize moves
     * the container.
     */
    private FrameLayout.LayoutParams bannerLp;

    public OMBanner(Activity activity) {
        mActivity = activity;
        bannerParent = new FrameLayout(mActivity);
        bannerLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mActivity.addContentView(bannerParent, bannerLp);
        bannerParent.setLayoutParams(bannerLp);
    }

    public void showBanner() {
        Log.d("zalvaza_app_print", "showBanner------");

        if (bannerParent != null) {
            bannerParent.setVisibility(View.VISIBLE);
        }

        // While a load is still pending bannerView is null, so a call in that time builds and
        // loads another BannerAd.
        if (bannerAd != null && bannerView != null) {
            resetSize(bannerView);
            return;
        }

        bannerAd = new BannerAd(AdConstants.bannerId, new BannerAdListener() {
            @Override
            public void onBannerAdLoaded(String instanceId, View adView) {
                Log.d("zalvaza_app_print", "banner加载成功");
                bannerView = adView;
                // A view that still has a parent cannot be added to another one; addView would
                // throw.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                // Keeps at most one banner in the container; a second loaded view is left out.
                if (bannerParent != null && bannerParent.getChildCount() == 0) {
                    bannerParent.addView(adView);
                    resetSize(adView);
                } else {
                    Log.d("zalvaza_app_print", "bannerParent已经有banner子物体了");
                }
            }

            @Override
            public void onBannerAdLoadFailed(String instanceId, Error error) {
                Log.d("zalvaza_app_print", "banner加载失败：id=" + AdConstants.bannerId + " errMsg:" + error);
            }

            @Override
            public void onBannerAdClicked(String instanceId) {

            }
        });

        bannerAd.setAdSize(AdSize.BANNER);
        bannerAd.loadAd();
    }

    public void resetSize(View adView) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        adView.measure(unspecified, unspecified);
        int h = adView.getMeasuredHeight();
        int w = adView.getMeasuredWidth();

        Log.d("zalvaza_app_print", "banner宽=" + w + " 高=" + h);

        // Example: screen metrics of 1080 wide by 2340 high and a 960 by 150 banner give topMargin
        // 2190 and leftMargin 60.
        int bannerTop = ScreenUtil.getScreenWidth(mActivity).heightPixels - h;
        int bannerLeft = (ScreenUtil.getScreenWidth(mActivity).widthPixels - w) / 2;

        bannerLp.topMargin = bannerTop;
        bannerLp.leftMargin = bannerLeft;
        //重新设置BannerParent位置
        bannerParent.requestLayout();
        Log.d("zalvaza_app_print", "bannerTop=" + bannerTop + ",bannerLeft=" + bannerLeft);

    }

    public void hideBanner(){
        if (bannerParent != null){
            bannerParent.setVisibility(View.INVISIBLE);
        }
    }
}
