/*
 * Stand-in for QuickSDK's Payment service (billing). It answers unpaid (failed) unless a test's
 * own call set it paid; each order is logged under the tag "QuickSDK".
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment instance = new Payment();
    private boolean paid;

    public static Payment getInstance() {
        return instance;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.i(Sdk.TAG, "pay " + orderInfo);
        if (paid) {
            QuickSDK.getInstance().getPayNotifier().onSuccess("sdk-" + orderInfo.getCpOrderID(), orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        } else {
            QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "unpaid", "");
        }
    }
}
