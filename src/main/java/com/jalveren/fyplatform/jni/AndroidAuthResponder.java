/*
 * Sends the permission-check result JSON to native code under the "getAndroidAuth" identifier;
 * AndroidAuthRunnable schedules this task on the GL thread.
 */
package com.jalveren.fyplatform.jni;

class AndroidAuthResponder
implements Runnable {
	final AndroidAuthRunnable owner;
    final String result;

    AndroidAuthResponder(AndroidAuthRunnable androidAuthRunnable, String result) {
        this.owner = androidAuthRunnable;
        this.result = result;
    }

    @Override
    public void run() {
        JniComm.callNativeMethodAyscResp("getAndroidAuth", this.result);
    }
}
