/*
 * Runs an HTTP POST through FYHttpManager with the stored url and body; JniComm.httpReqNativePost
 * submits it via ThreadUtils.execute.
 */
package com.jalveren.fyplatform.jni;

import com.jalveren.fyplatform.sdk.FYHttpManager;

final class HttpPostRunnable
implements Runnable {
    final String url;
    final String body;

    HttpPostRunnable(String url, String body) {
        this.url = url;
        this.body = body;
    }

    @Override
    public void run() {
        FYHttpManager.requestPost(this.url, this.body);
    }
}
