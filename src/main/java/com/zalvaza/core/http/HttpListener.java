/*
 * Hooks that SDKHttp.post invokes around one request: before it is sent, with its connection, and
 * with its result.
 */
package com.zalvaza.core.http;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public interface HttpListener {
    void before(String api, JSONObject params);

    void connect(HttpURLConnection connection);

    void complete(HttpUtil.HttpResult result) throws JSONException;
}
