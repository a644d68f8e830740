/*
 * Handles the server reply to fetchUserByAccount and turns it into a LoginCallback result. Code 0
 * yields {"result":0,"userid":id}. The id is taken from data under IThirdSDKLogin.ACCOUNT_ID_KEY
 * when present, and also cached in CACHED_ACCOUNT_ID; otherwise param.userId is used. Other codes,
 * bad JSON or an HTTP failure yield {"result":1}.
 */
package com.jalveren.platform;

import android.util.Log;

import com.jalveren.platform.entity.ThirdSDKLoginParam;
import com.jalveren.platform.util.HttpReq;

import org.json.JSONException;
import org.json.JSONObject;

class AccountIdLoginCallback implements HttpReq.HttpReqCallback {
    final IThirdSDKLogin login;
    final ThirdSDKLoginParam param;
    final LoginCallback callback;

    AccountIdLoginCallback(IThirdSDKLogin login, ThirdSDKLoginParam param, LoginCallback callback) {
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

            // A missing or non-numeric code throws JSONException and is reported as failure by the
            // catch below.
            switch (jsonObj.getInt("code")) {
                case 0:
                    String accountId = param.userId;
                    if (jsonObj.has("data")) {
                        JSONObject data = jsonObj.getJSONObject("data");
                        // ACCOUNT_ID_KEY is read when the reply arrives, so with its default
                        // accountId, {"code":0,"data":{"accountId":"B3"}} reports userid B3.
                        if (data.has(IThirdSDKLogin.ACCOUNT_ID_KEY)) {
                            accountId = data.getString(IThirdSDKLogin.ACCOUNT_ID_KEY);
                            IThirdSDKLogin.CACHED_ACCOUNT_ID = accountId;
                        }
                    }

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
        // Transport failures ignore code and msg and report the same failure JSON as a bad reply.
        callback.onResult("{\"result\":1}");
    }
}
