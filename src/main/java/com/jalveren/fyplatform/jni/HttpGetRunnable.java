/*
 * Runs an HTTP GET through FYHttpManager with the stored url and body; JniComm.httpReqNativeGet
 * submits it via ThreadUtils.execute.
 */
package com.jalveren.fyplatform.jni;

import com.jalveren.fyplatform.sdk.FYHttpManager;

final class HttpGetRunnable
implements Runnable {
	final String url;
    final String body;

    HttpGetRunnable(String url, String body) {
        this.url = url;
        this.body = body;
    }

    @Override
    public void run() {
        FYHttpManager.requestGet(this.url, this.body);
    }
}
