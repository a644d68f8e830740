/*
 * Dialog button handler that sends the user to a settings screen to grant a missing permission.
 * For request code 60000 on Android 8.0 and later it opens the unknown-sources screen through
 * PkgInstaller; otherwise it opens this app's details page, started for a result with the same
 * request code.
 */
package com.jalveren.fyplatform.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

//当用户没有给权限，我们再次引导用户到设置去设置权限
final class AppSettingsClickListener implements DialogInterface.OnClickListener {

    final int requestCode;
    final Activity activity;

    AppSettingsClickListener(int requestCode, Activity activity) {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 60000 is the code InstallPermissionTask uses when it asks for REQUEST_INSTALL_PACKAGES,
        // a permission that only exists from API 26, so older versions take the details-page
        // branch.
        if (requestCode == 60000
                && Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O) {
            PkgInstaller.openUnknownSourcesSettings(activity);
        } else {
            //打开应用详情设置界面
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri packageUri = Uri.fromParts("package", activity.getApplicationContext().getPackageName(), null);
            intent.setData(packageUri);
            // Starting for a result returns requestCode to the activity's onActivityResult.
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
