/*
 * Adapts HttpListener so subclasses only handle outcomes: before and connect do nothing, and
 * complete splits each result into success or fail by its status code.
 */
package com.zalvaza.core.http;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DefaultHttpListener implements HttpListener {
    public DefaultHttpListener() {
    }

    public void before(String api, JSONObject params) {
    }

    public void connect(HttpURLConnection connect) {
    }

    /**
     * Only HTTP 200 counts as success. A null result becomes fail(0, null), and SDKHttp's error
     * result with code -1 reaches fail(-1, ...).
     */
    public void complete(HttpUtil.HttpResult result) throws JSONException {
        if (result != null && result.getCode() == HttpURLConnection.HTTP_OK) {
            this.success(result.getResult());
        } else {
            this.fail(result == null ? 0 : result.getCode(), result != null ? result.getResult() : null);
        }

    }

    public abstract void success(String result) throws JSONException;

    public abstract void fail(int code, String result);
}
