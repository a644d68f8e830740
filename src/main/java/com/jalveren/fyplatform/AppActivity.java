/*
 * Hosts the Cocos2d-x game and connects it to ThrQuickSdk, to network monitoring and to a
 * background-check service. onCreate sets everything up: a connectivity receiver, an
 * activity-result listener in Cocos2dxHelper, CheckBackgroundService, EventBus registration and
 * SDK init; onDestroy undoes each of these. Most lifecycle callbacks are forwarded to ThrQuickSdk
 * after the superclass call. SDK results arrive as ThirdInfoEvent, are copied into the event*
 * fields, and are routed by business type and channel code to JavascriptJavaBridge, either
 * directly or through runnables posted to the GL or UI thread. Network changes are reduced to a
 * small numeric state and sent to the GL thread as JSON.
 */
package com.jalveren.fyplatform;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jalveren.fyplatform.jsb.JavascriptJavaBridge;
import com.jalveren.fyplatform.utils.ConfigUtils;
import com.jalveren.fyplatform.utils.PermissionUtil;
import com.jalveren.fyplatform.utils.PkgInstaller;
import com.selletia.sdk.impl.ThrQuickSdk;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import thrbaseapi.event.ThirdInfoEvent;
import thrbaseapi.model.ThirdCallbackInfo;

public class AppActivity extends Cocos2dxActivity {
    public static final int TAKE_PHOTO_REQUEST_CODE = 0x01;
    private static final String TAG = "thr_appact";
    /**
     * Static handle to the running activity, set in onCreate and read through getThiz() by the
     * EventBus registration and the event handler; it stays null until the first onCreate.
     */
    private static AppActivity thiz = null;
    /**
     * Last seen connection type, or -1 when offline; it is static, so it is shared across activity
     * instances and survives recreation, and the receiver uses it to skip repeated broadcasts for
     * an unchanged connected type.
     */
    private static int prevConnType = -1;
    private static String channel = "";
    /**
     * Created in the constructor so it exists before onCreate adds it to Cocos2dxHelper; onDestroy
     * removes this same instance.
     */
    PreferenceManager.OnActivityResultListener listener;
    private ConnectivityReceiver connectivityReceiver;
    private JavascriptJavaBridge javascriptJavaBridge;
    private ConnectivityManager connectivityManager;
    private NetworkInfo networkInfo;
    /**
     * The event* fields hold the latest SDK event so that loginByWxToJS can read them after
     * onThirdSdkInfoEvent returns; eventCode and eventObj change only when the event carries
     * callback info, otherwise they keep the previous event's values.
     */
    private ThirdCallbackInfo eventCallbackInfo;
    String eventResult;
    private int eventCode;
    private Object eventObj;
    private int eventFunType;
    private String eventChannel;
    /**
     * Permissions re-requested when an activity result with request code 20008 comes back.
     */
    public String[] permissions = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, //存储权限
            android.Manifest.permission.READ_PHONE_STATE, //获取手机状态权限
    };

    private String openId = "";
    private String unionId = "";

    public AppActivity() {
        listener = new ActivityResultHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the EventBus registration below, which registers the object returned by
        // getThiz().
        thiz = AppActivity.this;
        setKeepScreenOn(true);
        javascriptJavaBridge = new JavascriptJavaBridge();
        connectivityReceiver = new ConnectivityReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectivityReceiver, filter);
        // Reads the current network once at start-up; an offline start sends state 0 to the game
        // right away, while a connected start only records the type.
        handleConnection();
        Cocos2dxHelper.addOnActivityResultListener(listener);
        startService(new Intent(AppActivity.this, CheckBackgroundService.class));
        // From here on ThirdInfoEvent posts reach onThirdSdkInfoEvent; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(AppActivity.getThiz());
        initSDK();
        ThrQuickSdk.getInstance().onCreate(this, "");
        Log.w(TAG, "onCreate");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            ThrQuickSdk.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after ThrQuickSdk has seen the result, and runs even if the SDK threw, because that
        // exception is caught just above.
        PermissionUtil.handlePermissionResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ThrQuickSdk.getInstance().onRestart(this, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        ThrQuickSdk.getInstance().onResume(this, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ThrQuickSdk.getInstance().onPause(this, "");
    }

    @Override
    protected void onStop() {
        super.onStop();
        ThrQuickSdk.getInstance().onStop(this, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each registration made in onCreate is released here; leaving the receiver or the
        // EventBus subscription in place would keep this destroyed activity reachable.
        unregisterReceiver(connectivityReceiver);
        ThrQuickSdk.getInstance().onDestroy(this, "");
        stopService(new Intent(AppActivity.this, CheckBackgroundService.class));
        EventBus.getDefault().unregister(this);
        Cocos2dxHelper.getOnActivityResultListeners().remove(listener);
        Log.w(TAG, "onDestroy-->EventBus取消注册成功");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ThrQuickSdk.getInstance().onAttachedToWindow(this, "");
    }

    public static AppActivity getThiz() {
        return thiz;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ThrQuickSdk.getInstance().onNewIntent(this, "", intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ThrQuickSdk.getInstance().onActivityResult(requestCode, resultCode, data);
        // Request code 20008 re-requests the listed permissions under the same code, and the
        // answer comes back through onRequestPermissionsResult.
        if (requestCode == 20008) {
            PermissionUtil.requestPermissions(this, permissions, requestCode);
        } else if (requestCode == 60000
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later, installing an APK needs the user to allow unknown sources; if
            // it is now allowed, the APK at PkgInstaller.apkPath is installed, otherwise a toast
            // says the package could not be opened for lack of install permission.
            if (getPackageManager().canRequestPackageInstalls()) {
                PkgInstaller.installOnUiThread(PkgInstaller.apkPath);
            } else {
                Toast.makeText(this, "安装包打开失败，无安装权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Initialises ThrQuickSdk against this activity, then registers an init listener and a
     * callback object, both built with this activity.
     */
    public void initSDK() {
        ThrQuickSdk.getInstance().init(this);
        ThrQuickSdk.getInstance().initSdk(this, "", new SdkInitListener(this));
        ThrQuickSdk.getInstance().setCallback(this, "", new NoOpCallback(this));
    }

    /**
     * EventBus delivers on a background thread, so any work that touches the game or the views is
     * handed to the GL or UI thread through runnables.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onThirdSdkInfoEvent(ThirdInfoEvent event) {
        // 更加丰富的回调详情类
        eventCallbackInfo = event.getCallbackInfo();
        // 业务类型
        eventFunType = event.getFunType();
        // 渠道code
        eventChannel = event.getChannel();
        // 详细的回调信息
        eventResult = event.getResult();

        Log.w(TAG, "eventChannel->" + eventChannel);
        if (eventCallbackInfo != null) {
            // 结果码
            eventCode = eventCallbackInfo.getCode();
            // 回调数据
            eventObj = eventCallbackInfo.getData();
            Log.w(TAG, "eventCallbackInfo->" + eventCallbackInfo);
        }
        // Business type 101 is routed by channel either to loginByWxToJS or straight to the bridge
        // with the raw result; 103 goes to the GL thread; 104 goes to the UI thread for the listed
        // channels only. Any other type or channel is ignored.
        switch (eventFunType) {
            case 101:
                switch (eventChannel) {
                    case "304":
                    case "8000":
                    case "785":
                    case "786":
                    case "787":
                    case "788":
                    case "789":
                    case "790":
                    case "791":
                    case "792":
                    case "793":
                    case "794":
                    case "798":
                    case "799":
                    case "800":
                    case "801":
                    case "802":
                    case "8001":
                    case "8003":
                    case "646":
                    case "349":
                    case "359":
                    case "308":
                    case "309":
                    case "310":
                    case "311":
                        // These channels carry a JSON payload in eventObj that loginByWxToJS turns
                        // into the game's login message.
                        loginByWxToJS();
                        break;
                    case "324":
                    case "418":
                    case "419":
                    case "420":
                    case "421":
                    case "422":
                    case "522":
                    case "523":
                    case "654":
                        // These channels pass the SDK result string to the game unchanged.
                        javascriptJavaBridge.toJSCmdLogin(event.getResult());
                        Log.w(TAG, "其他:\n" + event.getResult());
                        break;
                    default:
                        break;
                }
                break;
            case 103:
                AppActivity.getThiz().runOnGLThread(new PayResultRunnable(this));
                break;
            case 104:
                switch (eventChannel) {
                    case "320":
                    case "531":
                    case "417":
                    case "489":
                    case "356":
                    case "663":
                    case "690":
                    case "720":
                    case "744":
                    case "795":
                    case "796":
                    case "797":
                        getThiz().runOnUiThread(new AccountChangeRunnable(this));
                        break;
                }
                break;
        }
    }
    /**
     * Parses eventObj as JSON and sends {"result":eventCode,"userid":unionid,"openid":openid} to
     * the game; for example, data {"openid":"a","unionid":"b"} with code 0 becomes result 0,
     * userid "b", openid "a". Any failure to parse, or a missing openid or unionid key, ends in
     * the catch block.
     */
    private void loginByWxToJS() {
        try {
            JSONObject wxJson = new JSONObject(eventObj.toString());
            Log.w(TAG, "wxJson ->" + wxJson.toString());
            openId = wxJson.getString("openid");
            unionId = wxJson.getString("unionid");
            Log.w(TAG, "openId ->" + openId);

            com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
            json.put("result", eventCode);
            json.put("userid", String.valueOf(unionId));
            json.put("openid", String.valueOf(openId));
            String toJSONStr_result = json.toJSONString();
            javascriptJavaBridge.toJSCmdLogin(toJSONStr_result);
            Log.w(TAG, "appact->登录游戏:" + toJSONStr_result);
        } catch (Exception e) {
            e.printStackTrace();
            Log.w(TAG, "异常回调在此:\n" + e.toString());
            // The exception text is matched in order and the first match wins: cancel gives -100,
            // a missing app gives -200, failure gives 1. Anything else sends -300, first logging
            // out on the bridge when eventCode is 0, then restarting the login with
            // handleWXLogin(null).
            if (e.toString().contains("thr_login_cancel")) {
                javascriptJavaBridge.toJSCmdLogin("{\"result\":-100}");
            } else if (e.toString().contains("no_thr_app")) {
                javascriptJavaBridge.toJSCmdLogin("{\"result\":-200}");
            } else if (e.toString().contains("thr_login_failed")) {
                javascriptJavaBridge.toJSCmdLogin("{\"result\":1}");
            } else {
                if (eventCode == 0) {
                    javascriptJavaBridge.handleWXLogout();
                }
                javascriptJavaBridge.toJSCmdLogin("{\"result\":-300}");
                javascriptJavaBridge.handleWXLogin(null);
            }
        }
    }

    @Override
    protected void onInitConfig(Activity activity) {
        ConfigUtils.startLocation(activity);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // should create stencil buffer
        glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 24, 8);

        return glSurfaceView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Also caches connectivityManager, which the receiver needs; if the service is unavailable the
     * receiver then ignores every broadcast.
     */
    private void handleConnection() {
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                prevConnType = networkInfo.getType();
            } else {
                prevConnType = -1;
                onConnectionChange(-1);
            }
        }
    }

    protected void onConnectionChange(int connType) {
        int state = 0;
        // Maps the Android type to the game's state: mobile gives 2, Wi-Fi 1, offline (-1) 0, and
        // any other type such as Ethernet gives 3. Wi-Fi, for example, is sent as {"type":"1"}
        // with the state as a string.
        switch (connType) {
            case ConnectivityManager.TYPE_MOBILE:
                state = 2;
                break;
            case ConnectivityManager.TYPE_WIFI:
                state = 1;
                break;
            case -1:
                state = 0;
                break;
            default:
                state = 3;
                break;
        }


        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
        json.put("type", "" + state);
        // Posted to the GL thread because the receiver runs on the main thread, not the game's
        // render thread.
        runOnGLThread(new NetworkTypeRunnable(this, JSON.toJSONString(json)));

    }

    /**
     * Inner class, so it reads and updates the activity's connectivityManager and networkInfo, and
     * the shared prevConnType.
     */
    private class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && connectivityManager != null) {
                networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    int connType = networkInfo.getType();
                    // For example, two successive Wi-Fi broadcasts notify only once, but a switch
                    // from Wi-Fi to mobile notifies with state 2.
                    if (prevConnType != connType) {
                        Log.i(
                                AppActivity.class.getSimpleName(),
                                "Network state has been changed: connType=" + connType);
                        onConnectionChange(connType);
                        prevConnType = connType;
                    }
                } else {
                    // A lost connection is reported on every such broadcast, even when
                    // prevConnType is already -1.
                    onConnectionChange(-1);
                    prevConnType = -1;
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ThrQuickSdk.getInstance().onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ThrQuickSdk.getInstance().onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ThrQuickSdk.getInstance().onStart(this, "");
    }
}
