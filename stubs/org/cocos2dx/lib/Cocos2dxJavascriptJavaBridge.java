// Stand-in for the cocos2d-x engine's JS bridge: there is no JS engine here, so
// evalString hands the script to the log.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.d("evalString", script);
    }
}
