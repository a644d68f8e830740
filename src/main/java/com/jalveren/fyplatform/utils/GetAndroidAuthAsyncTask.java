/*
 * Runnable that hands its stored auth string to native code as the asynchronous reply to the
 * getAndroidAuth call.
 */
package com.jalveren.fyplatform.utils;

import com.jalveren.fyplatform.jni.JniComm;

final class GetAndroidAuthAsyncTask implements Runnable {

    final String auth;

    GetAndroidAuthAsyncTask(String auth) {
        this.auth = auth;
    }

    @Override
    public void run() {
        JniComm.callNativeMethodAyscResp("getAndroidAuth", this.auth);
    }
}
