/*
 * Checks app start. The splash screen launches the game activity through an action intent and then
 * finishes. On creation the game activity keeps the screen on, reports network type and SDK init
 * to the game, starts CheckBackgroundService, and inits QuickSDK once the permissions are granted.
 * The tests also check that lifecycle calls are forwarded to the SDK in order and that EventBus
 * registration follows the newest game activity.
 */
package com.jalveren.fyplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.WindowManager;

import com.selletia.sdk.impl.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

public class StartTest extends GameTestBase {

    @Test
    public void splashStartsTheGameActivity() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = shadowOf(splash).getNextStartedActivity();
        // The splash starts an intent carrying only this action, and package resolution must map
        // it to AppActivity.
        assertEquals("com.jalveren.goldtoadfish.youyimm.MAIN", main.getAction());
        assertEquals(AppActivity.class.getName(),
                splash.getPackageManager().resolveActivity(main, 0).activityInfo.name);
        assertTrue(splash.isFinishing());
        assertTrue(RuntimeEnvironment.getApplication() instanceof GlobalApp);
    }

    @Test
    public void offlineStartWithPermissionsReportsAndInitsTheSdk() {
        // With no active network, the first script must report type "0".
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        restartGame();

        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(Arrays.asList("callNativeMethodAyscResp(networkType,{\"type\":\"0\"})",
                "callNativeMethodAyscResp(sdkInited,{\"result\":0})"), scripts());
        assertEquals(CheckBackgroundService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertTrue(logs("QuickSDK").contains("init YOUR_PRODUCT_CODE_795"));
    }

    @Test
    public void withoutPermissionsTheSdkAsksAndInitsOnGrant() {
        // Without permissions, only the sdkInited script is sent. A request with code 1 is made,
        // and QuickSDK is not yet inited.
        assertEquals(Arrays.asList("callNativeMethodAyscResp(sdkInited,{\"result\":0})"), scripts());
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(logs("QuickSDK").contains("init YOUR_PRODUCT_CODE_795"));

        // The grant result 0 is PackageManager.PERMISSION_GRANTED, and the call repeats request
        // code 1, so the init must follow.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{0});
        assertTrue(logs("QuickSDK").contains("init YOUR_PRODUCT_CODE_795"));
    }

    @Test
    public void lifecycleIsForwardedToTheSdk() {
        // The SDK must log each forwarded step in order. The result for request code 5 appears as
        // "onActivityResult 5".
        controller.pause().stop().restart().resume().newIntent(new Intent());
        Intent settings = new Intent("settings");
        activity.startActivityForResult(settings, 5);
        shadowOf(activity).receiveResult(settings, 0, null);
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onStart",
                "onResume", "onNewIntent", "onActivityResult 5", "onPause", "onStop", "onDestroy"), logs("QuickSDK"));
        // The activity held by controller was destroyed above, so a freshly set-up one is put back
        // in its place.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void anOlderGameDestroyedLaterLeavesTheNewerSubscribed() {
        ActivityController<AppActivity> older = controller;
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        // Destroying the older activity after the newer one is set up must unregister only the
        // older one.
        older.pause().stop().destroy();
        assertTrue(EventBus.getDefault().isRegistered(controller.get()));
        assertFalse(EventBus.getDefault().isRegistered(older.get()));
    }
}
