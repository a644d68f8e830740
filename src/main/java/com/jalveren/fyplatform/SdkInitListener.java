/*
 * Takes a LoginCallback result and moves its delivery to the GL thread by wrapping it in
 * SdkInitResponder.
 */
package com.jalveren.fyplatform;

import com.jalveren.platform.LoginCallback;

class SdkInitListener
implements LoginCallback {
    final AppActivity activity;

    SdkInitListener(AppActivity appActivity) {
        this.activity = appActivity;
    }

    @Override
    public void onResult(String responseString) {
        AppActivity.getThiz().runOnGLThread(new SdkInitResponder(this, responseString));
    }
    
}
