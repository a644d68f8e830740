/*
 * Init notifier that onCreate installs before Sdk init runs. It logs on success and does nothing
 * on failure.
 */
package com.selletia.sdk.impl;

import android.util.Log;

import com.quicksdk.notifier.InitNotifier;

class InitListener implements InitNotifier {
  final ThrQuickSdk owner;
  InitListener(ThrQuickSdk owner) {
    this.owner = owner;
  }
  @Override
  public void onSuccess() {
    Log.w("thr_quick", "初始化成功");
  }

  @Override
  public void onFailed(String s, String s1) {
  }
}
