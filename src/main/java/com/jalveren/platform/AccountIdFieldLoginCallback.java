/*
 * Handles the server reply to fetchUserByUcName and turns it into a LoginCallback result. A reply
 * with code 0 yields {"result":0,"userid":id}. The id is data.AccountID when present, also cached
 * in IThirdSDKLogin.CACHED_ACCOUNT_ID, and param.userId otherwise. Any other code, unparsable JSON
 * or a transport failure yields {"result":1}.
 */
package com.jalveren.platform;

import android.util.Log;

import com.jalveren.platform.entity.ThirdSDKLoginParam;
import com.jalveren.platform.util.HttpReq;

import org.json.JSONException;
import org.json.JSONObject;

class AccountIdFieldLoginCallback implements HttpReq.HttpReqCallback {
    final IThirdSDKLogin login;
    final ThirdSDKLoginParam param;
    final LoginCallback callback;

    AccountIdFieldLoginCallback(IThirdSDKLogin login, ThirdSDKLoginParam param, LoginCallback callback) {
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

            // getInt throws JSONException when code is missing or not numeric; the catch below
            // then reports failure.
            switch (jsonObj.getInt("code")) {
                case 0:
                    String accountId = param.userId;
                    if (jsonObj.has("data")) {
                        JSONObject data = jsonObj.getJSONObject("data");
                        // The key is the literal AccountID, unlike ACCOUNT_ID_KEY used by
                        // AccountIdLoginCallback: {"code":0,"data":{"AccountID":"A7"}} reports
                        // userid A7, while {"code":0} reports param.userId.
                        if (data.has("AccountID")) {
                            accountId = data.getString("AccountID");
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
        // Transport failures ignore code and msg and give the same failure JSON as a bad reply.
        callback.onResult("{\"result\":1}");
    }
}
