/*
 * Fetches a game configuration on its own thread by posting a small JSON body through SDKHttp. The
 * inner listener takes a nested object from the response's data object and hands its text to
 * dataHandler, which only logs it. Failures and parse errors are only logged.
 */
package com.zalvaza.core.http;

import android.util.Log;

import com.zalvaza.core.sdk.AdConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseThread extends Thread {
    public static String PURCHASE_API = "https://api.example/v1/game/config";

    @Override
    public void run() {

        JSONObject requestParameter = new JSONObject();
        try {
            requestParameter.put("gid", "平台_游戏标识");
            requestParameter.put("v", "版本号");
            requestParameter.put("type", "json");
            // SDKHttp.post blocks until the response arrives, so start() this thread rather than
            // calling run on the UI thread, where Android rejects network calls.
            SDKHttp.post(PURCHASE_API, requestParameter, defaultHttpListener);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    public void dataHandler(String data) {
        Log.d(AdConstants.LOGTAG, "处理服务端返回的数据");

    }

    private final DefaultHttpListener defaultHttpListener = new DefaultHttpListener() {
        @Override
        public void success(String result) {
            Log.d("coco-", "服务器返回 success：" + result);

            try {
                JSONObject data = new JSONObject(result).getJSONObject("data");
                // A missing key or a value that is not an object throws into the catch below, so
                // dataHandler is skipped.
                JSONObject obj = data.getJSONObject("键是啥");
                dataHandler(obj.toString());
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(AdConstants.LOGTAG, "success,但数据初始化失败，数据解析时异常。");
            }
        }

        @Override
        public void fail(int code, String result) {
            Log.d(AdConstants.LOGTAG, "服务器返回 fail：" + result);
        }
    };


}
