/*
 * Replies to native code under the "sdkInited" identifier with the string SdkInitListener
 * received.
 */
package com.jalveren.fyplatform;

import com.jalveren.fyplatform.jni.JniComm;

class SdkInitResponder
implements Runnable {
	final SdkInitListener owner;
    final String message;
    
    SdkInitResponder(SdkInitListener sdkInitListener, String message) {
        this.owner = sdkInitListener;
        this.message = message;
    }

    @Override
    public void run() {
        // A null message is replaced with {"result":0}, so native code never receives a null
        // payload.
        String payload = this.message == null ? "{\"result\":0}" : this.message;
        JniComm.callNativeMethodAyscResp("sdkInited", payload);
    }
}
