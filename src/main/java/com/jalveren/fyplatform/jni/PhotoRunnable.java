/*
 * Passes the request tag and its data to FYPhotoManager.onPhotoRequest; JniComm posts this task to
 * the UI thread for "capture".
 */
package com.jalveren.fyplatform.jni;

import com.jalveren.fyplatform.sdk.FYPhotoManager;

final class PhotoRunnable
implements Runnable {
	final String action;
    final String data;

    PhotoRunnable(String action, String data) {
        this.action = action;
        this.data = data;
    }

    @Override
    public void run() {
        FYPhotoManager.onPhotoRequest(this.action, this.data);
    }
    
}
