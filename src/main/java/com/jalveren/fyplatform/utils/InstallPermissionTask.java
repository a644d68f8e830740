/*
 * Runnable that installs the APK at apkPath. On Android 8.0 and later it first checks whether the
 * app may install packages. If it may not, it stores the path in PkgInstaller.apkPath and requests
 * REQUEST_INSTALL_PACKAGES with code 60000 instead of installing.
 */
package com.jalveren.fyplatform.utils;

import android.Manifest;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.jalveren.fyplatform.AppActivity;

final class InstallPermissionTask implements Runnable {

    final String apkPath;

    InstallPermissionTask(String apkPath) {
        this.apkPath = apkPath;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (AppActivity.getThiz().getPackageManager().canRequestPackageInstalls()) {
                PkgInstaller.installApk(apkPath);
            } else {
                // The path is stored before the request because requestPermissions returns at once
                // and the result arrives later, while this task keeps no reference to itself.
                PkgInstaller.apkPath = apkPath;
                ActivityCompat.requestPermissions(AppActivity.getThiz(), new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 60000);
            }
        } else {
            PkgInstaller.installApk(apkPath);
        }
    }
}
