/*
 * Wraps a parameter map as JSON for the server and signs it: dataInfo is URL-encoded here because
 * HttpReq.formBody joins values as given, while sign is the MD5 of the unencoded JSON followed by
 * signKey.
 */
package com.jalveren.platform.util;

import com.alibaba.fastjson.JSON;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * 服务端请求参数：service、type、dataInfo（URL编码的JSON）与 sign（JSON + signKey 的 MD5）
 */
public class ParamUtil {
    public static final String USER_PARAM_TYPE = "user";
    public static final String SDK_PARAM_TYPE = "sdk";

    public static Map<String, String> buildParams(String serName, String type, Map<String, String> params, String signKey) {
        String dataInfo = JSON.toJSONString(params);
        Map<String, String> result = new HashMap<>();
        result.put("service", serName);
        result.put("type", type);
        try {
            result.put("dataInfo", URLEncoder.encode(dataInfo, "utf-8"));
            byte[] digest = MessageDigest.getInstance("MD5").digest((dataInfo + signKey).getBytes("utf-8"));
            // BigInteger drops leading zero bytes, so %032x pads back to 32 lowercase hex digits;
            // a digest starting with byte 0x0a prints as 0a.
            result.put("sign", String.format("%032x", new BigInteger(1, digest)));
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            // Every Java platform must support UTF-8 and MD5.
            throw new IllegalStateException(e);
        }
        return result;
    }
}
