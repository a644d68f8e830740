/*
 * Stand-in for QuickSDK's splash screen: it shows the background colour the game gives and ends
 * the splash at once by calling onSplashStop().
 */
package com.quicksdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public abstract class QuickSdkSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View splash = new View(this);
        splash.setBackgroundColor(getBackgroundColor());
        setContentView(splash);
        onSplashStop();
    }

    public abstract int getBackgroundColor();

    public abstract void onSplashStop();
}
