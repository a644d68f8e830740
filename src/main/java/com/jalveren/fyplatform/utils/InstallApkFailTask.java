/*
 * Runnable that reports a failed APK install to native code as installApk result 1.
 */
package com.jalveren.fyplatform.utils;

import com.jalveren.fyplatform.jni.JniComm;

final class InstallApkFailTask implements Runnable {

    @Override
    public void run() {
        JniComm.callNativeMethodAyscResp("installApk", "{\"result\":1}");
    }
}
