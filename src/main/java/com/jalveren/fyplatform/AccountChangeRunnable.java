/*
 * Schedules AccountChangeJsRunnable on the GL thread, then logs the eventResult value the
 * JavaScript call is meant to receive.
 */
package com.jalveren.fyplatform;

import android.util.Log;

class AccountChangeRunnable
implements Runnable {
    final AppActivity activity;

    AccountChangeRunnable(AppActivity appActivity) {
        this.activity = appActivity;
    }

    @Override
    public void run() {
    	// The JS task reads eventResult only when it runs, so any change made before then is what
    	// gets sent.
    	AppActivity.getThiz().runOnGLThread(new AccountChangeJsRunnable(this));
        Log.w("thr_appact", "\u5207\u6362\u8d26\u53f7->to_js->" + this.activity.eventResult);
    }
    
    
}
