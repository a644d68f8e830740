/*
 * HTTP callback for the login server check that LoginListener starts. On code 0 it hands the
 * QuickSDK user to the platform account lookup and reports role data. Otherwise it answers the
 * login callback with -10086.
 */
package com.selletia.sdk.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalveren.platform.entity.ThirdSDKLoginParam;
import com.jalveren.platform.util.HttpReq;
import com.quicksdk.entity.UserInfo;

class UserCheckCallback implements HttpReq.HttpReqCallback {
  final LoginListener loginListener;
  final UserInfo userInfo;

  UserCheckCallback(LoginListener loginListener, UserInfo userInfo) {
    this.loginListener = loginListener;
    this.userInfo = userInfo;
  }

  @Override
  public void onStart() {
    //发起请求前操作
  }

  @Override
  public void onFinish() {
    //结束请求后的操作
  }

  @Override
  public void onSuccess(String msg) {
    //请求成功后的操作
    Log.w("thr_quick", "onSuccess---" + msg);
    JSONObject jsonObj = JSON.parseObject(msg);
    // getInteger returns a boxed value, so a reply without code throws here instead of reaching
    // either branch.
    int code = jsonObj.getInteger("code");
    Log.w("thr_quick", "code---" + code);
    if (code == 0) {
      ThirdSDKLoginParam tp = new ThirdSDKLoginParam();
      tp.loginParamJson = loginListener.requestData;
      tp.userId = userInfo.getUID();
      // The token is left empty because the QuickSDK token was already sent in the server check.
      tp.token = "";
      tp.userName = userInfo.getUserName();
      loginListener.owner.fetchUserByAccount(loginListener.activity, tp, loginListener.callback);
      loginListener.owner.reportRoleInfo();
    } else {//需要根据实际情况处理
      loginListener.callback.onResult("{\"result\":-10086}");
    }
  }

  @Override
  public void onFailure(int code, String msg) {
    //请求失败的操作
    //需要根据实际情况处理
    loginListener.callback.onResult("{\"result\":-10086}");
  }

}
