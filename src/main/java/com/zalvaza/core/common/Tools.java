/*
 * Two activity helpers: one sends the first configured locale's language code, such as en, to the
 * game through JsManager, and the other says whether the active network is connected.
 */
package com.zalvaza.core.common;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalvaza.core.sdk.JsManager;

public class Tools {

    /**
     * 回调当前语言缩写给游戏，例如：en
     */
    public static void GetLanguage(Activity activity) {
        // Only the first locale of the list is read, which is the user's preferred one.
        String language = activity.getResources().getConfiguration().getLocales().get(0).getLanguage();
        JsManager.getInstance().onGetLanguage(language);
    }

    /**
     * 当前网络是否已连接
     */
    public static boolean isNetWorkAvailable(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the absence of any active network are both reported as
        // offline instead of throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
