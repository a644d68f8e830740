/*
 * Posts the pay SDK's result string to the default EventBus as a ThirdInfoEvent with code 103, so
 * the reply is left to subscribers of that event. It then logs a fixed message.
 */
package com.jalveren.fyplatform.jni;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import com.jalveren.platform.LoginCallback;

import thrbaseapi.event.ThirdInfoEvent;

class PayCallback
implements LoginCallback {
	final PayRunnable owner;

    PayCallback(PayRunnable payRunnable) {
        this.owner = payRunnable;
    }

    @Override
    public void onResult(String result) {
    	EventBus.getDefault().post(new ThirdInfoEvent(result, 103));
        Log.w("jniComm", "\u652f\u4ed8\u56de\u8c03\u7edf\u4e00\u5728appact\u4e2d\u8fdb\u884c");
    }
    
}
