/*
 * The application object keeps a static reference to itself for global access and initialises
 * ThrQuickSdk when the process starts, before any activity calls it.
 */
package com.jalveren.fyplatform;

import android.content.res.Configuration;

import com.jalveren.platform.util.PkgUtils;
import com.selletia.sdk.impl.ThrQuickSdk;

public class GlobalApp extends BaseApp {

    private static GlobalApp instance;

    public static GlobalApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before the SDK init below, so getInstance() already returns this object during that
        // call.
        instance = this;

        String packageName = getPackageName();
        String processName = PkgUtils.getProcessName(instance, android.os.Process.myPid());
        if (packageName.equals(processName)) {
        }
        // Runs in every process of the app; AppActivity.initSDK calls init again with the
        // activity.
        ThrQuickSdk.getInstance().init(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
