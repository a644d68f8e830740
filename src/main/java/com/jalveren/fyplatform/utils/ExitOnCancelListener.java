/*
 * Cancel handler that closes the app by killing its own process when the dialog is dismissed.
 */
package com.jalveren.fyplatform.utils;

import android.content.DialogInterface;

final class ExitOnCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        //自杀
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
