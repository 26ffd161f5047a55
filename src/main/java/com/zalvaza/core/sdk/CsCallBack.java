/*
 * Receives messages for C# code as a function name plus string data.
 */
package com.zalvaza.core.sdk;

public interface CsCallBack {
    /**
     * c#消息回调
     */
    void CallCs(String fun,String data);
}
