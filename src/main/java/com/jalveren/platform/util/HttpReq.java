/*
 * Performs one blocking HTTP exchange in execute, which writes an optional UTF-8 form body,
 * accepts only status 200 and reads the whole reply as UTF-8; formBody builds that body from a
 * map, and HttpReqWrapper runs execute on a thread and reports back through HttpReqCallback.
 */
package com.jalveren.platform.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * HTTP 请求：表单参数按调用方给出的值拼接（k=v&...），不再编码
 */
public class HttpReq {

    /**
     * HttpReqWrapper calls onStart first, then one of onSuccess or onFailure, then onFinish.
     */
    public interface HttpReqCallback {
        void onStart();

        void onSuccess(String msg);

        void onFailure(int code, String msg);

        void onFinish();
    }

    /**
     * Thrown for a reply other than 200, with its status code.
     */
    public static class HttpReqException extends IOException {
        public final int code;

        HttpReqException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * Entries are joined in the map's iteration order, e.g. a=1 and b=2 give a=1&b=2; an empty map
     * gives empty text.
     */
    public static String formBody(Map<String, String> params) {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(param.getKey()).append('=').append(param.getValue());
        }
        return body.toString();
    }

    /**
     * Sends body (null for none) with method and returns the reply text.
     */
    public static String execute(String url, String method, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Both limits are in milliseconds; running past either one ends execute with an
            // IOException.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(method);
            // With no body nothing is written, which FYHttpManager.requestGet relies on for its
            // GET.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes("utf-8"));
                }
            }
            int code = connection.getResponseCode();
            // Any other status, 201 or 204 included, becomes a HttpReqException carrying that
            // code.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new HttpReqException(code, connection.getResponseMessage());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int len = in.read(buffer); len != -1; len = in.read(buffer)) {
                    reply.write(buffer, 0, len);
                }
                return reply.toString("utf-8");
            }
        } finally {
            // This runs whether the reply was read or an exception left the method.
            connection.disconnect();
        }
    }
}
