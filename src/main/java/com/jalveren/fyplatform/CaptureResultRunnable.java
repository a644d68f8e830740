/*
 * Delivers the crop result JSON to native code under the "capture" identifier;
 * ActivityResultHandler posts this task to the GL thread.
 */
package com.jalveren.fyplatform;

import com.jalveren.fyplatform.jni.JniComm;

class CaptureResultRunnable
implements Runnable {
    final ActivityResultHandler owner;
    final String result;

    CaptureResultRunnable(ActivityResultHandler activityResultHandler, String result) {
        this.owner = activityResultHandler;
        this.result = result;
    }

    @Override
    public void run() {
        JniComm.callNativeMethodAyscResp("capture", this.result);
    }
}
