/*
 * Global switch-account notifier that bindNotifiers installs, used until login() replaces it. On
 * success it posts event 104 with result 0 and the channel read through the static activity.
 */
package com.selletia.sdk.impl;

import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.greenrobot.eventbus.EventBus;

import thrbaseapi.event.ThirdInfoEvent;
import thrbaseapi.utils.PkgUtils;

class SwitchAccountPostListener implements SwitchAccountNotifier {
  final ThrQuickSdk owner;
  SwitchAccountPostListener(ThrQuickSdk owner) {
    this.owner = owner;
  }

  @Override
  public void onSuccess(UserInfo userInfo) {
    // A null userInfo posts nothing, and cancel and failure post nothing either.
    if (userInfo != null) {
      EventBus.getDefault().post(new ThirdInfoEvent("{\"result\":0}", 104,String.valueOf(PkgUtils.getMetaData(ThrQuickSdk.activity,"JALVEREN_CHANNEL_SRC_KEY"))));
    }
  }

  @Override
  public void onCancel() {
  }

  @Override
  public void onFailed(String s, String s1) {
  }
}
