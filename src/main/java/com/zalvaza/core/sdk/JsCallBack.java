/*
 * Receives JavaScript source strings built by JsManager.
 */
package com.zalvaza.core.sdk;

public interface JsCallBack {
    /**
     * js消息回调
     */
    void CallJs(String script);
}
