/*
 * QuickSDK exit notifier that exit() installs for a single call. On success it passes result 0 to
 * that call's callback; on failure it only writes a log line.
 */
package com.selletia.sdk.impl;

import android.util.Log;

import com.jalveren.platform.LoginCallback;
import com.quicksdk.notifier.ExitNotifier;

class ExitListener implements ExitNotifier {
  final ThrQuickSdk owner;
  final LoginCallback callback;
  ExitListener(ThrQuickSdk owner ,LoginCallback callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void onSuccess() {
    Log.w("thr_quick", "退出成功");
    callback.onResult("{\"result\":0}");
  }

  @Override
  public void onFailed(String s, String s1) {
    Log.w("thr_quick", "退出失败");
  }
}
