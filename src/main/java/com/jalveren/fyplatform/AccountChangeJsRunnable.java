/*
 * Forwards the owning activity's eventResult to the JavaScript function
 * thirdSdkChangeCountCallback through the Cocos2d-x bridge.
 */
package com.jalveren.fyplatform;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class AccountChangeJsRunnable
implements Runnable {
	final AccountChangeRunnable owner;

    AccountChangeJsRunnable(AccountChangeRunnable accountChangeRunnable) {
        this.owner = accountChangeRunnable;
    }

    @Override
    public void run() {
    	// eventResult is spliced in unquoted, so its text must already be valid JavaScript, such
    	// as a JSON object.
    	Cocos2dxJavascriptJavaBridge.evalString("thirdSdkChangeCountCallback(" + this.owner.activity.eventResult + ")");
    }
    
}
