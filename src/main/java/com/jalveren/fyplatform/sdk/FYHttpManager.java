/*
 * Runs a GET or POST through HttpReq.execute on the calling thread, then calls
 * JniComm.httpRespNative with the url as given rather than the final GET address.
 */
package com.jalveren.fyplatform.sdk;

import com.jalveren.fyplatform.jni.JniComm;
import com.jalveren.platform.util.HttpReq;

import java.io.IOException;

/**
 * Native HTTP requests; the reply body, or empty text on failure, goes to JniComm.httpRespNative.
 */
public class FYHttpManager {

    public static void requestGet(String url, String body) {
        // For url a?x=1 and body y=2 the GET goes to a?x=1&y=2; when url has no '?', the joiner is
        // '?' instead.
        String target = body == null || body.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + body;
        respond(url, target, "GET", null);
    }

    public static void requestPost(String url, String body) {
        respond(url, url, "POST", body == null ? "" : body);
    }

    private static void respond(String url, String target, String method, String body) {
        String reply;
        try {
            reply = HttpReq.execute(target, method, body);
        } catch (IOException | RuntimeException e) {
            reply = "";
        }
        JniComm.httpRespNative(url, reply);
    }
}
