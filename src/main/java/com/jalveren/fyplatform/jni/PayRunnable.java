/*
 * Starts a payment through ThrQuickSdk with the Cocos2dx activity and the raw payInfo string;
 * JniComm posts it to the UI thread for "startPay".
 */
package com.jalveren.fyplatform.jni;

import com.selletia.sdk.impl.ThrQuickSdk;

import org.cocos2dx.lib.Cocos2dxHelper;

final class PayRunnable
implements Runnable {
    final String payInfo;

    PayRunnable(String payInfo) {
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
    	ThrQuickSdk.getInstance().pay(Cocos2dxHelper.getActivity(), this.payInfo, new PayCallback(this));
    }
    
}
