/*
 * Shows the QuickSDK splash on white. When it ends, it starts the action named by the package name
 * plus ".MAIN" and then finishes itself.
 */
package com.selletia.sdk.impl;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {
    @Override
    public void onSplashStop() {
        startActivity(new Intent(getPackageName() + ".MAIN"));
        finish();
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}
