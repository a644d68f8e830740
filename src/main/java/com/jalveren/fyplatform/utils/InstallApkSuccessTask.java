/*
 * Runnable that reports a successful APK install to native code as installApk result 0.
 */
package com.jalveren.fyplatform.utils;

import com.jalveren.fyplatform.jni.JniComm;

final class InstallApkSuccessTask implements Runnable {

    @Override
    public void run() {
        JniComm.callNativeMethodAyscResp("installApk", "{\"result\":0}");
    }
}
