/*
 * Main game activity. On create it keeps itself in a static field and installs a JS callback that
 * runs SDK scripts in the Cocos2d-x JavaScript engine. It then sets the ad parameters, initialises
 * the ad SDK with the OpenMediation factory, starts Google Pay and calls ZalvazaSdk.onCreate. Each
 * later lifecycle callback and each back press calls super first and then passes the activity to
 * the matching ZalvazaSdk method.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

import com.altario.dddl.BuildConfig;
import com.zalvaza.core.ZalvazaSdk;
import com.zalvaza.core.sdk.AdConstants;
import com.zalvaza.core.sdk.JsCallBack;
import com.zalvaza.openmediation.OMFactory;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import zalvaza.AdParams;
import zalvaza.GooglePayMgr;

/**
 * 游戏主界面：初始化SDK，并把生命周期转给SDK
 */
public class AppActivity extends Activity {
    public static AppActivity appActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwritten by every new instance, for example after a recreate, and never cleared on
        // destroy.
        appActivity = this;
        AdParams.setParams();
        // Registered before initGoogleSdk, so any script the SDK sends while it initialises
        // already has a receiver.
        ZalvazaSdk.onJSEvent(new JsCallBack() {
            @Override
            public void CallJs(String script) {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
        // The harness repeats this exact call to re-run initialisation after a test changes
        // AdConstants.
        ZalvazaSdk.initGoogleSdk(this, BuildConfig.APPLICATION_ID, BuildConfig.VERSION_NAME, new OMFactory(), AdConstants.OPEN_MEDIATION);
        GooglePayMgr.getInstance().init();
        ZalvazaSdk.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ZalvazaSdk.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZalvazaSdk.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZalvazaSdk.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ZalvazaSdk.onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ZalvazaSdk.onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZalvazaSdk.onDestroy(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed normally finishes the activity before the SDK is told.
        super.onBackPressed();
        ZalvazaSdk.onBackPressed(this);
    }
}
