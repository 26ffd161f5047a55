/*
 * Wraps HttpUtil for JSON posts. The public post runs the listener's hooks around one synchronous
 * request, and postAsync runs the same thing on a fresh thread, so its callbacks arrive off the
 * caller's thread.
 */
package com.zalvaza.core.http;

import android.util.Log;

import com.zalvaza.core.sdk.AdConstants;

import java.net.HttpURLConnection;

import org.json.JSONObject;

public class SDKHttp {
    /**
     * Turns any HttpUtil exception into a result with code -1, so complete still runs and
     * DefaultHttpListener reports fail(-1, ...).
     */
    private static HttpUtil.HttpResult post(String api, JSONObject params, HttpUtil.HttpConnectSet http) {
        try {
            return HttpUtil.post(api, params.toString(), http);
        } catch (Exception e) {
            e.printStackTrace();
            HttpUtil.HttpResult result = new HttpUtil.HttpResult();
            result.setCode(-1);
            return result;
        }
    }

    public static void post(final String api, final JSONObject params, final HttpListener listener) {
        try {
            listener.before(api, params);


            Log.d(AdConstants.LOGTAG, "post请求接口："+api);
            Log.d(AdConstants.LOGTAG, "post请求参数："+params.toString());
            listener.complete(post(api, params, new HttpUtil.HttpConnectSet() {
                public void connect(HttpURLConnection connection) {
                    listener.connect(connection);
                }
            }));
        } catch (Exception e) {
            // Exceptions thrown by the listener itself, such as a JSONException from complete,
            // stop here and are only printed.
            e.printStackTrace();
        }

    }

    public static void postAsync(final String api, final JSONObject params, final HttpListener listener) {
        (new Thread() {
            public void run() {
                SDKHttp.post(api, params, listener);
            }
        }).start();
    }
}
