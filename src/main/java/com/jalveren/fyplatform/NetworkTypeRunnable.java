package com.jalveren.fyplatform;

import com.jalveren.fyplatform.jni.JniComm;

/**
 * Sends a network type result, fixed at construction, to native code under "networkType".
 */
class NetworkTypeRunnable
implements Runnable {
	final AppActivity activity;
	final String result;

    NetworkTypeRunnable(AppActivity appActivity, String string) {
        this.activity = appActivity;
        this.result = string;
    }

    @Override
    public void run() {
        JniComm.callNativeMethodAyscResp("networkType", this.result);
    }
}
