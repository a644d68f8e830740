package com.jalveren.fyplatform;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selletia.sdk.impl.SplashActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches SplashActivity in Robolectric, follows its started intent
 * to AppActivity and prints what reached the game through evalString.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = shadowOf(splash).getNextStartedActivity();
        main.setClassName(splash, splash.getPackageManager().resolveActivity(main, 0).activityInfo.name);
        Robolectric.buildActivity(AppActivity.class, main).setup();
        for (String script : Cocos2dxJavascriptJavaBridge.getScripts()) {
            System.out.println("game <- " + script);
        }
    }
}
