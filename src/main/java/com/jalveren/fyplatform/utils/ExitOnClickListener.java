/*
 * Dialog button handler that kills the app's own process at once, closing the app whichever button
 * it is attached to.
 */
package com.jalveren.fyplatform.utils;

import android.content.DialogInterface;

final class ExitOnClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //自杀
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
