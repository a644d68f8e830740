/*
 * Implements LoginCallback with an empty onResult, so any result delivered to it is discarded.
 */
package com.jalveren.fyplatform;

import com.jalveren.platform.LoginCallback;

class NoOpCallback
implements LoginCallback {
    final AppActivity activity;

    NoOpCallback(AppActivity appActivity) {
        this.activity = appActivity;
    }

    @Override
    public void onResult(String result) {
    }
    
}
