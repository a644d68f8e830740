/*
 * Pay notifier that pay() installs for one payment. Success maps to result 0, and both cancel and
 * failure map to result 1. The strings QuickSDK passes in are not forwarded to the callback.
 */
package com.selletia.sdk.impl;

import android.util.Log;

import com.jalveren.platform.LoginCallback;
import com.quicksdk.notifier.PayNotifier;

class PayListener implements PayNotifier {
  final ThrQuickSdk owner;
  final LoginCallback callback;
  PayListener(ThrQuickSdk owner, LoginCallback callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void onSuccess(String s, String s1, String s2) {
    Log.w("thr_quick", "支付成功");
    callback.onResult("{\"result\":0}");
  }

  @Override
  public void onCancel(String s) {
    Log.w("thr_quick", "支付取消");
    callback.onResult("{\"result\":1}");
  }

  @Override
  public void onFailed(String s, String s1, String s2) {
    Log.w("thr_quick", "支付失败");
    callback.onResult("{\"result\":1}");
  }
}
