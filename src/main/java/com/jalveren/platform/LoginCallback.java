package com.jalveren.platform;

/**
 * 登录回调接口
 *
 */
public interface LoginCallback {
    /**
     * 登录结果
     * @param loginResult json字符串（格式如下）<br>
     *                    {"result":0,"userid":”12345678”}
     */
    void onResult(String loginResult);
}
