/*
 * Lazily created singleton that gathers Play-store chores: starting the analytics SDKs, a
 * background store-version check, a delayed in-app review prompt, opening the store listing and a
 * no-network dialog. ZalvazaSdk.initSdk drives the first three once. ZalvazaSdk.onResume calls
 * onResume here, which reinitializes Tenjin and, when networkCheckSwitch is on, shows the dialog
 * if no network is available. The builder and the shown dialog are kept in fields so repeated
 * resumes never stack a second dialog.
 */
package com.zalvaza.core.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.zalvaza.core.sdk.AdConstants;
import com.zalvaza.core.sdk.CoreApplication;
import com.zalvaza.core.tj.AFMgr;
import com.zalvaza.core.tj.FirebaseMgr;
import com.zalvaza.core.tj.GAMgr;
import com.zalvaza.core.tj.TenjinMgr;

/**
 * 谷歌商店上架
 */

public class GooglePlayDemands {

    private static GooglePlayDemands instance;
    /**
     * Dialog currently showing, or null; settingNetwork creates one only while this is null, and
     * the ok button and cancel both clear it.
     */
    private AlertDialog alertdlg;
    /**
     * Built with the Activity passed in; later calls reuse it and the Activity its buttons
     * captured until another Activity (e.g. one recreated on rotation) asks for it.
     */
    private AlertDialog.Builder pBuilder;
    private Activity pBuilderActivity;

    /**
     * Get a GooglePlayDemands instance
     *
     * @return GooglePlayDemands Instance
     */
    public static GooglePlayDemands getInstance() {
        // The null check is not synchronized, so a single instance relies on getInstance being
        // called from one thread at a time.
        if (instance == null) {
            instance = new GooglePlayDemands();
        }

        return instance;
    }

    /***********************************应用回到前台时*******************************/
    public void onResume(Activity activity) {
        // Runs on every resume, not only the first.
        TenjinMgr.initTenjin(activity);
        if (AdConstants.networkCheckSwitch) {
            checkNetwork(activity);
        }
    }

    /***********************************检查游戏的更新版本号*******************************/
    public void googlePlayCheckUpdate(String applicationId,String apkVersion) {
        if (!AdConstants.googleplayCheckSwitch) {
            return;
        }
        // The runnable reads ZalvazaSdk's static id and version rather than these arguments, so
        // they must already be stored.
        VersionCheckRunable run = new VersionCheckRunable();
        new Thread(run).start();
    }

    /***********************************初始化打点sdk*******************************/
    public void initTjSdk(Activity activity) {
        GAMgr.initGameAnalytics(activity);
        // These two managers take CoreApplication.coreApplication rather than the Activity;
        // initSdk logs when that field is null.
        AFMgr.initAF(CoreApplication.coreApplication);
        FirebaseMgr.getInstance().InitMgr(CoreApplication.coreApplication);
    }

    /***********************************游戏评价*******************************/
    public void googleReview(final Activity activity) {
        if (!AdConstants.googleReviewSwitch) {
            return;
        }
        // The prompt is scheduled only while the "HaveOpenedApp" flag in the preferences named by
        // AdConstants.appKey is false or absent.
        final SharedPreferences spf = activity.getSharedPreferences(AdConstants.appKey, Context.MODE_PRIVATE);
        boolean isReview = spf.getBoolean("HaveOpenedApp", false); //return false if no saved
        if (!isReview) {
            // new Handler() binds to the calling thread's Looper, so googleReview must be called
            // from a thread that has one, such as the UI thread; the delay is googleReviewTime
            // seconds, e.g. 10 gives 10000 ms.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    reviewApp(activity);
                }
            }, AdConstants.googleReviewTime * 1000);
        }
    }

    /***********************谷歌应用内评分代码***************************/
    private void reviewApp(final Activity activity) {
        final ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // requestReviewFlow is asynchronous; the flow is launched only when it succeeds with
        // non-null info, and a failure only writes a log line.
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                if (reviewInfo != null) {
                    Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                    // This listener fires once the flow ends; the Play review API does not report
                    // whether the user actually rated, so the "rate" event marks the end of the
                    // flow.
                    flow.addOnCompleteListener(task1 -> {
                        Log.d("zalvaza_app_print", "评分完成");
                        TenjinMgr.tenjinEvent(activity, "rate");
                    });
                }
            } else {
                Log.d("zalvaza_app_print", "创建评分请求失败");
            }
        });
    }

    //跳转到谷歌商店
    public void jumpToGooglePlay(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
        // The market scheme needs an app that handles it, normally the Play Store; when none
        // resolves, the same details page is opened over https instead.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
            activity.startActivity(intent);
        }
    }
    /***********************************游戏评价*************************************/

    /******************************网络检测****************************************/
    public void checkNetwork(Activity activity) {
        // Uses request code 0, so the settings result returns to the Activity's onActivityResult
        // with that code.
        if (!Tools.isNetWorkAvailable(activity)) {
            settingNetwork(activity, 0);
        }
    }

    public void settingNetwork(final Activity activity, final int requestCode) {
        if (pBuilder == null || pBuilderActivity != activity) {
            //弹窗框
            Log.d("zalvaza_app_print", "pBuilder创建");
            final Activity mActivity = activity;
            pBuilderActivity = activity;
            pBuilder = new AlertDialog.Builder(activity);
            pBuilder.setTitle("tips").setMessage("Please turn on the network of your phone and restart the app");

            pBuilder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertdlg.dismiss();
                    alertdlg = null;
                    Log.d("zalvaza_app_print", "关闭");
                    // The no_network event is sent only while AdConstants.noNetworkShowed is
                    // false, so later dialogs do not log it again.
                    if (!AdConstants.noNetworkShowed) {
                        FirebaseMgr.getInstance().FireBaseTrackEvent("no_network");//网络无法连接
                        AdConstants.noNetworkShowed = true;
                    }
                    try {
                        Intent intent;
                        // Build.VERSION.SDK is the API level as a string; above GINGERBREAD_MR1
                        // (API 10) the public wireless-settings action is used, otherwise the
                        // settings component is named directly.
                        if (Integer.valueOf(Build.VERSION.SDK) > Build.VERSION_CODES.GINGERBREAD_MR1) {
                            intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                        } else {
                            intent = new Intent();
                            ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                            intent.setComponent(comp);
                            intent.setAction("android.intent.action.VIEW");
                        }
                        mActivity.startActivityForResult(intent, requestCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            pBuilder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    // Closes the Activity captured when the builder was made.
                    mActivity.finish();
                }
            });
            // Back or cancel closes the dialog too; clearing alertdlg lets a later resume show it
            // again.
            pBuilder.setOnCancelListener(dialog -> alertdlg = null);
        }
        // While a dialog is showing, further calls do nothing, so resumes cannot stack dialogs.
        if (alertdlg == null) {
            Log.d("zalvaza_app_print", "展示");
            alertdlg = pBuilder.create();
            // Touching outside does not close it, leaving the buttons and back as the ways out.
            alertdlg.setCanceledOnTouchOutside(false);
            alertdlg.show();
        }

    }

}
