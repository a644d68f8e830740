/*
 * Handles the server reply to fetchUserByAppId and reports it to a LoginCallback. On code 0 the
 * reported userid is always param.sdkUserId, since the reply's data is never read. For example,
 * {"code":0} with sdkUserId u9 gives {"result":0,"userid":"u9"}.
 */
package com.jalveren.platform;

import android.util.Log;

import com.jalveren.platform.entity.ThirdSDKLoginParam;
import com.jalveren.platform.util.HttpReq;

import org.json.JSONException;
import org.json.JSONObject;

class UcUserLoginCallback implements HttpReq.HttpReqCallback {
    final IThirdSDKLogin login;
    final ThirdSDKLoginParam param;
    final LoginCallback callback;

    UcUserLoginCallback(IThirdSDKLogin login, ThirdSDKLoginParam param, LoginCallback callback) {
        this.login = login;
        this.param = param;
        this.callback = callback;
    }

    @Override
    public void onStart() {

    }
    @Override
    public void onFinish() {

    }
    @Override
    public void onSuccess(String msg) {
        Log.e("", "#### result=" + msg);
        //服务端返回的是json格式的信息

        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(msg);

            // A missing code, a non-JSON body, any nonzero code and onFailure all give
            // {"result":1}, so the caller cannot tell these cases apart from the result alone.
            switch (jsonObj.getInt("code")) {
                case 0:
                    String accountId = param.sdkUserId;

                    Log.e("checkUser", "accountId=" + accountId);
                    com.alibaba.fastjson.JSONObject obj = new com.alibaba.fastjson.JSONObject();
                    obj.put("result", 0);
                    obj.put("userid", accountId);
                    Log.e("checkUser", "obj=" + obj.toString());
                    callback.onResult(obj.toJSONString());
                    break;
                default:
                    callback.onResult("{\"result\":1}");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onResult("{\"result\":1}");
        }
    }
    @Override
    public void onFailure(int code, String msg) {
        callback.onResult("{\"result\":1}");
    }
}
