/*
 * Runs each request on a new thread: it signals onStart, POSTs the form-encoded params through
 * HttpReq.execute, then reports success or failure followed by onFinish, passing each step through
 * deliver.
 */
package com.jalveren.platform.util;

import android.app.Activity;

import java.io.IOException;
import java.util.Map;

/**
 * POSTs off the UI thread; the callbacks run on the UI thread when onUiThread is true.
 */
public class HttpReqWrapper {
    private static final HttpReqWrapper instance = new HttpReqWrapper();

    public static HttpReqWrapper getInstance() {
        return instance;
    }

    public void request(final Activity activity, final String url, final Map<String, String> params,
                        final HttpReq.HttpReqCallback callback, final boolean onUiThread) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With onUiThread true this is only posted, so onStart may run after the request
                // has begun, though still before the result callbacks, which are posted after it.
                deliver(activity, onUiThread, new Runnable() {
                    @Override
                    public void run() {
                        callback.onStart();
                    }
                });
                String reply = null;
                int code = 0;
                String message;
                try {
                    reply = HttpReq.execute(url, "POST", HttpReq.formBody(params));
                    message = reply;
                } catch (HttpReq.HttpReqException e) {
                    // This catch must stay above the IOException one because HttpReqException is
                    // its subclass; it keeps the HTTP status as the failure code.
                    code = e.code;
                    message = e.getMessage();
                } catch (IOException e) {
                    // Any other IOException, such as a timeout, reports code -1 with the
                    // exception's text.
                    code = -1;
                    message = String.valueOf(e);
                }
                // Success means that execute returned, even with an empty reply.
                final boolean success = reply != null;
                final int failureCode = code;
                final String text = message;
                deliver(activity, onUiThread, new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            callback.onSuccess(text);
                        } else {
                            callback.onFailure(failureCode, text);
                        }
                        callback.onFinish();
                    }
                });
            }
        }).start();
    }

    private static void deliver(Activity activity, boolean onUiThread, Runnable callback) {
        // With false the callbacks run on the worker thread itself, and activity is not used.
        if (onUiThread) {
            activity.runOnUiThread(callback);
        } else {
            callback.run();
        }
    }
}
