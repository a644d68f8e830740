/*
 * Carries a channel login's identity fields, all public and unchecked, together with a request
 * parameter map.
 */
package com.jalveren.platform.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方SDK登录参数
 */
public class ThirdSDKLoginParam {
    public String userId;
    public String userName;
    public String token;
    public String sessionId;
    public String sdkUserId;
    public String appId;
    public String sdk;
    public String loginParamJson;

    /**
     * getParams hands out this map itself, so callers fill it in place.
     */
    private final Map<String, String> params = new HashMap<>();

    /**
     * The request parameters, kept across calls on this object.
     */
    public Map<String, String> getParams() {
        return params;
    }
}
