/*
 * Sends the activity's eventResult to native code as the "startPay" response and logs the same
 * value under the thr_appact tag.
 */
package com.jalveren.fyplatform;

import android.util.Log;

import com.jalveren.fyplatform.jni.JniComm;

class PayResultRunnable
implements Runnable {
    final AppActivity activity;

    PayResultRunnable(AppActivity appActivity) {
        this.activity = appActivity;
    }

    @Override
    public void run() {
        // eventResult is read when the task runs, not when it is created.
        JniComm.callNativeMethodAyscResp("startPay", this.activity.eventResult);
        Log.w("thr_appact", "pay->tojs ->\n" + this.activity.eventResult);
    }
    
}
