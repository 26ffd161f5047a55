// Stand-in for the Cocos engine's JS bridge: the engine is not rebuilt here, so each script the
// app hands to the game is logged under this class's tag.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJsBridge";

    public static int evalString(String script) {
        Log.d(TAG, script);
        // Always returns 0, while the real method evaluates the script natively.
        return 0;
    }
}
