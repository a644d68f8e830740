package com.jalveren.fyplatform.jsb;

import android.app.Activity;

import com.jalveren.fyplatform.AppActivity;
import com.jalveren.platform.LoginCallback;
import com.selletia.sdk.impl.ThrQuickSdk;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Java -> JS calls, each evaluated on the GL thread as a JS call of the method's own name.
 */
public class JavascriptJavaBridge {

    public void toJSCmdLogin(String result) {
        evalOnGLThread("toJSCmdLogin(" + result + ")");
    }

    public void handleWXLogout() {
        evalOnGLThread("handleWXLogout()");
    }

    public void handleWXLogin(String data) {
        evalOnGLThread("handleWXLogin(" + data + ")");
    }

    private static void evalOnGLThread(final String script) {
        AppActivity.getThiz().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    /**
     * Starts the channel login on the UI thread; the result goes to toJSCmdLogin.
     */
    public static void handle3rdSdkLogin(final String data) {
        final Activity activity = AppActivity.getThiz();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ThrQuickSdk.getInstance().login(activity, data, new LoginCallback() {
                    @Override
                    public void onResult(String loginResult) {
                        new JavascriptJavaBridge().toJSCmdLogin(loginResult);
                    }
                });
            }
        });
    }

    /**
     * No shield runs in this build, so its init always answers "0".
     */
    public static String youxidunInit() {
        return "0";
    }

    /**
     * The address host resolves to, or host itself when it does not resolve.
     */
    public static String youxidunIp(String host) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (UnknownHostException e) {
            return host;
        }
    }
}
