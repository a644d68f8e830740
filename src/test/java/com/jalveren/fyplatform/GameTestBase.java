package com.jalveren.fyplatform;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Creates AppActivity as Android does and reads what reached the game's script engine. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void startGame() {
        Cocos2dxJavascriptJavaBridge.clearScripts();
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    /** Destroys the game activity and creates a new one, e.g. after the device state changed. */
    protected void restartGame() {
        stopGame();
        startGame();
    }

    @After
    public void stopGame() {
        controller.pause().stop().destroy();
    }

    protected static List<String> scripts() {
        return Cocos2dxJavascriptJavaBridge.getScripts();
    }

    /** Runs the main looper until a script that reached the game starts with prefix. */
    protected static String awaitScript(String prefix) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String script : scripts()) {
                if (script.startsWith(prefix)) {
                    return script;
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("no script " + prefix + " in " + scripts());
        return null;
    }
}
