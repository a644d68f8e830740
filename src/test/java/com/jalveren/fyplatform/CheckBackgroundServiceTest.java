/*
 * Drives CheckBackgroundService.checkForeground by hand against a faked task list and expects the
 * service to stop itself only after 19 checks in a row find a top activity other than AppActivity.
 */
package com.jalveren.fyplatform;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CheckBackgroundServiceTest {

    /**
     * Replaces the shadowed task list with one task whose top activity is className in the
     * service's package.
     */
    private static void topActivity(CheckBackgroundService service, String className) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(service.getPackageName(), className);
        shadowOf((ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @Test
    public void stopsAfter90SecondsInTheBackgroundOnly() {
        CheckBackgroundService service = Robolectric.buildService(CheckBackgroundService.class).get();
        topActivity(service, AppActivity.class.getName());
        for (int i = 0; i < 30; i++) {
            service.checkForeground();
        }
        assertFalse(shadowOf(service).isStoppedBySelf());

        // The SDK's splash screen counts as background, even though it is named in the app's own
        // package.
        topActivity(service, "com.selletia.sdk.impl.SplashActivity");
        for (int i = 0; i < 18; i++) {
            service.checkForeground();
        }
        // One foreground check between the two runs of 18 resets the count; without that reset,
        // the second run would pass 19 in a row and stop the service.
        topActivity(service, AppActivity.class.getName());
        service.checkForeground();
        topActivity(service, "com.selletia.sdk.impl.SplashActivity");
        for (int i = 0; i < 18; i++) {
            service.checkForeground();
        }
        assertFalse(shadowOf(service).isStoppedBySelf());
        service.checkForeground();
        // The 19th background check in a row is the one that stops it.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
