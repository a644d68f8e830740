/*
 * Stand-in for the game's script engine behind Cocos2dxJavascriptJavaBridge: it keeps each script
 * that reaches the game, in order, and logs it, so a run can read what the game received.
 */
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    private static final List<String> scripts = Collections.synchronizedList(new ArrayList<String>());

    public static int evalString(String script) {
        scripts.add(script);
        Log.i("Cocos2dxJavascript", script);
        return 1;
    }

    /** The scripts evaluated so far, oldest first. */
    public static List<String> getScripts() {
        synchronized (scripts) {
            return new ArrayList<>(scripts);
        }
    }

    public static void clearScripts() {
        scripts.clear();
    }
}
