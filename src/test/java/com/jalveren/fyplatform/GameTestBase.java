package com.jalveren.fyplatform;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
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
        // Without the phone and storage permissions the SDK asks for them (code 1) at start; the
        // player turns that down, so that later requests are not refused as concurrent ones.
        if (shadowOf(activity).getLastRequestedPermission() != null) {
            answerPermissions(PackageManager.PERMISSION_DENIED);
        }
    }

    /** Answers the pending permission request through Activity, as Android delivers it. */
    protected void answerPermissions(int result) {
        String[] names = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        Intent data = new Intent(PackageManager.ACTION_REQUEST_PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchActivityResult",
                ClassParameter.from(String.class, "@android:requestPermissions:"),
                ClassParameter.from(int.class, shadowOf(activity).getLastRequestedPermission().requestCode),
                ClassParameter.from(int.class, Activity.RESULT_OK),
                ClassParameter.from(Intent.class, data),
                ClassParameter.from(String.class, "permission"));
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

    /** The messages logged under tag, oldest first. */
    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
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
