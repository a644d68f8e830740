/*
 * When run, passes its prepared result string to native code through callNativeMethodAyscResp
 * under the "networkType" identifier.
 */
package com.jalveren.fyplatform;

import com.jalveren.fyplatform.jni.JniComm;

class NetworkTypeRunnable
implements Runnable {
	final AppActivity activity;
	final String result;

    NetworkTypeRunnable(AppActivity appActivity, String result) {
        this.activity = appActivity;
        this.result = result;
    }

    @Override
    public void run() {
        JniComm.callNativeMethodAyscResp("networkType", this.result);
    }
}
