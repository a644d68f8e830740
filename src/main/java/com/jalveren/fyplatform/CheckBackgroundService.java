/*
 * Runs a background thread for as long as the service lives. Each call to checkForeground compares
 * the top task's activity with AppActivity and adds to a background counter. After more than 90
 * seconds of consecutive background checks, the service stops itself.
 */
package com.jalveren.fyplatform;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.List;

public class CheckBackgroundService extends Service {

    private static final String APP_PACKAGE = BuildConfig.APPLICATION_ID;
    private static final String APP_ACTIVITY_CLASS = "com.jalveren.fyplatform.AppActivity";

    static final int CHECK_INTERVAL_MS = 5000;
    /**
     * 90000 ms. At 5000 ms per call, the 18th consecutive background call reaches exactly 90000,
     * which is not yet over the limit, so the 19th call (95000) triggers stopSelf.
     */
    private static final int MAX_BACKGROUND_MS = (60+30) * 1000;

    /**
     * Cleared in onDestroy; volatile so that other threads reading it see the write.
     */
    volatile boolean running = true;
    private int backgroundTimeMs = 0;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The check runs off the main thread, so the service's own thread is never blocked by it.
        new Thread(new BackgroundCheckRunnable(this)).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
    }

    final void checkForeground() {
        String curPkgName = getPackageName();
        String topActivityClassName = getTopActivityClassName(this);

        // Counts as foreground only when the top activity is exactly AppActivity; any other
        // activity, including another screen of this app, or a null class name, adds to the
        // background time.
        if (curPkgName!= null && curPkgName.startsWith(APP_PACKAGE)
                && topActivityClassName != null
                && topActivityClassName.equals(APP_ACTIVITY_CLASS)) {
            Log.i(CheckBackgroundService.class.getSimpleName(), "app isRunningForeGround");
            // Any foreground check resets the counter, so only an unbroken run of background
            // checks can stop the service.
            backgroundTimeMs = 0;
        } else {
            Log.i(CheckBackgroundService.class.getSimpleName(), "app isRunningBackGround");
            backgroundTimeMs += CHECK_INTERVAL_MS;
            if (backgroundTimeMs > MAX_BACKGROUND_MS) {
                Log.w(CheckBackgroundService.class.getSimpleName(),
                        "app kill itself in background");
                stopSelf();
            }
        }
    }

    private String getTopActivityClassName(Context context) {
        ActivityManager activityManager =
                (ActivityManager)context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.
                getRunningTasks(1);
        // Returns null when no running task is reported; checkForeground treats that as
        // background.
        return runningTaskInfos != null && !runningTaskInfos.isEmpty()
                ? runningTaskInfos.get(0).topActivity.getClassName() : null;
    }
}
