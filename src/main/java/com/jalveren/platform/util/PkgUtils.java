package com.jalveren.platform.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

public class PkgUtils {

    /**
     * The name of the process with this pid, or null when it is not running.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    /**
     * True when the manifest names a channel (JALVEREN_CHANNEL_SRC_KEY).
     */
    public static boolean is3rdSdkLogin(Activity activity) {
        return thrbaseapi.utils.PkgUtils.getMetaData(activity, "JALVEREN_CHANNEL_SRC_KEY") != null;
    }
}
