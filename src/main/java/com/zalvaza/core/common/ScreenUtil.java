/*
 * Fills a fresh DisplayMetrics from the activity's default display, so callers read both the width
 * and the height in pixels from one object despite the method name.
 */
package com.zalvaza.core.common;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenUtil {

    /**
     * 屏幕尺寸：widthPixels 为宽，heightPixels 为高
     */
    public static DisplayMetrics getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // The metrics describe the display the window manager reports, so a call before the
        // activity has a window manager would fail.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
