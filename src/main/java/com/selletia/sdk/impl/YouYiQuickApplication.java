/*
 * An Application subclass that only defers to QuickSDK's own startup.
 */
package com.selletia.sdk.impl;

import com.quicksdk.QuickSdkApplication;

public class YouYiQuickApplication extends QuickSdkApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
