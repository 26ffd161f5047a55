/*
 * Base banner holding the Activity; showBanner and hideBanner only log, so real display needs a
 * subclass that overrides them.
 */
package com.zalvaza.core.ad;

import android.app.Activity;
import android.util.Log;

/**
 * banner 父类
 */

public class Banner {

    protected Activity mActivity;

    public Banner(Activity activity) {
        mActivity = activity;
    }

    public void showBanner() {
        Log.d("zalvaza_app_print","Banner父类showBanner------");
    }

    public void hideBanner() {
        Log.d("zalvaza_app_print","Banner父类hideBanner------");
    }

}
