package com.selletia.sdk.impl;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.notifier.LogoutNotifier;

import org.greenrobot.eventbus.EventBus;

import thrbaseapi.event.ThirdInfoEvent;
import thrbaseapi.utils.PkgUtils;

/**
 * Logout notifier installed by logout. On success it posts event 104 using the activity captured at
 * that call; failure is only logged.
 */
class LogoutActivityListener implements LogoutNotifier{
  final ThrQuickSdk owner;
  final Activity activity;
  LogoutActivityListener(ThrQuickSdk owner, Activity activity) {
    this.owner = owner;
    this.activity = activity;
  }
  @Override
  public void onSuccess() {
    Log.w("thr_quick", "注销成功");
    EventBus.getDefault().post(new ThirdInfoEvent("{\"result\":0}", 104,String.valueOf(PkgUtils.getMetaData(activity,"JALVEREN_CHANNEL_SRC_KEY"))));
  }

  @Override
  public void onFailed(String s, String s1) {
    Log.w("thr_quick", "注销失败");
  }
}
