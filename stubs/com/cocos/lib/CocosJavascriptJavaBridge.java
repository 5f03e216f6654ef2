// Stand-in for the Cocos engine's script bridge: no script engine runs, so it logs what the scripts are told.
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.d("CocosJavascriptJavaBridge", script);
    }
}
