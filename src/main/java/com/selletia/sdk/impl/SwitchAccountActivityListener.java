package com.selletia.sdk.impl;

import android.app.Activity;

import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.greenrobot.eventbus.EventBus;

import thrbaseapi.event.ThirdInfoEvent;
import thrbaseapi.utils.PkgUtils;

/**
 * Switch-account notifier installed by login. Unlike the global one, it reads the channel from the
 * activity captured at that call and posts even when userInfo is null.
 */
class SwitchAccountActivityListener implements SwitchAccountNotifier {
  final ThrQuickSdk owner;
  final Activity activity;
  SwitchAccountActivityListener(ThrQuickSdk owner, Activity activity) {
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public void onSuccess(UserInfo userInfo) {
    EventBus.getDefault().post(new ThirdInfoEvent("{\"result\":0}", 104, String.valueOf(PkgUtils.getMetaData(activity,"JALVEREN_CHANNEL_SRC_KEY"))));
  }

  @Override
  public void onCancel() {
  }

  @Override
  public void onFailed(String s, String s1) {
  }
}
