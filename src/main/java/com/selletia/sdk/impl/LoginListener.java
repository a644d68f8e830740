/*
 * Login notifier that login() installs. On success it packs the QuickSDK token and uid with the
 * product code and channel type into JSON, URL-encodes it as dataInfo under service quickSdkCheck,
 * and sends it to the server check. UserCheckCallback then finishes the login. Cancel and failure
 * send result -10086 to the callback at once.
 */
package com.selletia.sdk.impl;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.jalveren.platform.LoginCallback;
import com.jalveren.platform.util.HttpReqWrapper;
import com.quicksdk.Extend;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

class LoginListener implements LoginNotifier {
  final ThrQuickSdk owner;
  final Activity activity;
  final String requestData;
  final LoginCallback callback;

  LoginListener(ThrQuickSdk owner, Activity activity, String requestData, LoginCallback callback) {
    this.owner = owner;
    this.activity = activity;
    this.requestData = requestData;
    this.callback = callback;
  }

  @Override
  public void onSuccess(final UserInfo userInfo) {
    Log.w("thr_quick", "登录成功");
    JSONObject dataInfo = new JSONObject();
    dataInfo.put("token", userInfo.getToken());
    dataInfo.put("uid", userInfo.getUID());
    // productCode holds whichever pair the channel switch in onCreate selected.
    dataInfo.put("product_code", owner.productCode);
    // The channel type becomes a string through concatenation with the empty string.
    dataInfo.put("channel_code", Extend.getInstance().getChannelType() + "");

    Map<String, String> params = new HashMap<>();
    params.put("service", "quickSdkCheck");
    try {
      // Java always supports UTF-8, so this catch is not reached in practice.
      params.put("dataInfo", URLEncoder.encode(dataInfo.toJSONString(), "utf-8"));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    HttpReqWrapper.getInstance().request(activity, "https://sdk.example/userCheck", params, new UserCheckCallback(this, userInfo), true);
  }

  @Override
  public void onCancel() { //需要根据实际情况处理
    callback.onResult("{\"result\":-10086}");
  }

  @Override
  public void onFailed(String s, String s1) {//需要根据实际情况处理
    callback.onResult("{\"result\":-10086}");
  }
}
