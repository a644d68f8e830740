/*
 * Global logout notifier that bindNotifiers installs. On success it posts event 104 with result 0
 * and the channel read through the static activity, so onCreate must have run first. logout()
 * replaces it with an activity-bound listener.
 */
package com.selletia.sdk.impl;

import com.quicksdk.notifier.LogoutNotifier;

import org.greenrobot.eventbus.EventBus;

import thrbaseapi.event.ThirdInfoEvent;
import thrbaseapi.utils.PkgUtils;

class LogoutPostListener implements LogoutNotifier {
  final ThrQuickSdk owner;
  LogoutPostListener(ThrQuickSdk owner) {
    this.owner = owner;
  }
  @Override
  public void onSuccess() {
    EventBus.getDefault().post(new ThirdInfoEvent("{\"result\":0}", 104,String.valueOf(PkgUtils.getMetaData(ThrQuickSdk.activity,"JALVEREN_CHANNEL_SRC_KEY"))));
  }

  @Override
  public void onFailed(String s, String s1) {

  }
}
