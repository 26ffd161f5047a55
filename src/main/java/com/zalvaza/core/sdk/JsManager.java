/*
 * Routes native ad events to game code through one of two registered callbacks: a JavaScript one
 * given script strings, or a C# one given a function name and data. Each event method prefers the
 * JavaScript callback when both are set and does nothing when neither is. CallJs and CallCs log an
 * error instead. Registering again replaces the previous callback.
 */
package com.zalvaza.core.sdk;

import android.util.Log;

import java.util.Locale;

public class JsManager {
    private static JsManager instance;

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized JsManager getInstance() {
        if (instance == null) {
            instance = new JsManager();
        }
        return instance;
    }

    private JsCallBack jsCallBack;

    private CsCallBack csCallBack;

    public void onJSEvent(JsCallBack jsCallBack) {
        this.jsCallBack = jsCallBack;
    }

    public void onCSEvent(CsCallBack csCallBack){
        this.csCallBack = csCallBack;
    }


    public void CallJs(String script){
        if(jsCallBack != null){
            jsCallBack.CallJs(script);
        }else{
            Log.e(AdConstants.LOGTAG, "js回调方法未注册!!!");
        }
    }

    public void CallCs(String fun,String data){
        if(csCallBack != null){
            csCallBack.CallCs(fun,data);
        }else{
            Log.e(AdConstants.LOGTAG, "cs回调方法未注册!!!");
        }
    }



    /**
     * 激励视频成功回调
     */
    public void onVideoSucc(){
        if(jsCallBack != null){
            // A single close event carries the outcome: true here and false in onVideoFail. The C#
            // side gets the literal string "true".
            CallJs("zs.Native.onVideoClose(true);");
        }else if(csCallBack != null){
            CallCs("onVideoClose", "true");
        }
    }

    /**
     * 激励视频失败回调
     */
    public void onVideoFail(){
        if(jsCallBack != null){
            CallJs("zs.Native.onVideoClose(false);");
        }else if(csCallBack != null){
            CallCs("onVideoClose", "false");
        }
    }

    /**
     * 插屏展示
     */
    public void onInterstitialShow(){
        if(jsCallBack != null){
            CallJs("zs.Native.onInterstitialShow();");
        }else if(csCallBack != null){
            CallCs("onInterstitialShow", "");
        }
    }

    /**
     * 插屏取消
     */
    public void onInterstitialClose(){
        if(jsCallBack != null){
            CallJs("zs.Native.onInterstitialClose();");
        }else if(csCallBack != null){
            CallCs("onInterstitialClose", "");
        }
    }

    /**
     * 回调当前用户语言，语言缩写，例如：en
     */
    public void onGetLanguage(String language){
        if(jsCallBack != null){
            // Embeds the code verbatim in single quotes, so "en" yields
            // zs.Native.onGetLanguage('en');.
            String script = String.format(Locale.getDefault(), "zs.Native.onGetLanguage('%s');",language);
            CallJs(script);
        }else if(csCallBack != null){
            CallCs("onGetLanguage", language);
        }
    }


}
