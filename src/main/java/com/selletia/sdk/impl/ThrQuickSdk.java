/*
 * Adapts QuickSDK login, logout, payment, exit and the activity lifecycle to the base platform SDK
 * as a lazily created singleton. onCreate must run first. It stores the activity statically, picks
 * the product code and key from the channel metadata, and initializes QuickSDK once both
 * phone-state and storage permissions are granted, either at once or later in
 * onRequestPermissionsResult. Each operation installs its QuickSDK notifier before starting the
 * call, so results reach the callback passed to that call. Login then passes through a server
 * check in LoginListener and UserCheckCallback, which ends in fetchUserByAccount and
 * reportRoleInfo.
 */
package com.selletia.sdk.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.Base64;
import com.jalveren.platform.LoginCallback;
import com.jalveren.platform.JalverenSDK;
import com.jalveren.platform.entity.ThirdSDKLoginParam;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import thrbaseapi.utils.PkgUtils;

public class ThrQuickSdk extends JalverenSDK {
    private static final String LOG_TAG = "thr_quick";
    private static JalverenSDK instance;
    /**
     * Static so the listeners can read channel metadata through it; null until onCreate runs.
     */
    static Activity activity;
    /**
     * Starts with the 795 pair; onCreate replaces it for 796 and 797.
     */
    private String productKey = "YOUR_PRODUCT_KEY_795";
    /**
     * LoginListener reads this value into the login check request; onCreate always sets it
     * together with productKey.
     */
    String productCode = "YOUR_PRODUCT_CODE_795";

    /**
     * Private, so instances come only from getInstance.
     */
    private ThrQuickSdk() {
    }

    public static JalverenSDK getInstance() {
        // The first call builds the instance and every later call returns that same object.
        if (instance == null) {
            instance = new ThrQuickSdk();
        }
        return instance;
    }

    /**
     * Runs right before each Sdk init in both init paths. login and logout later replace these
     * notifiers with listeners bound to their own activity.
     */
    private void bindNotifiers() {
        QuickSDK.getInstance()
                .setLogoutNotifier(new LogoutPostListener(this))
                .setSwitchAccountNotifier(new SwitchAccountPostListener(this));
    }


    @Override
    public void initSdk(final Activity act, String requestData, LoginCallback cb) {
        // Reports success at once; the QuickSDK login itself starts from login().
        cb.onResult("{\"result\":0}");
    }


    @Override
    public void login(Activity act, String requestData, final LoginCallback cb) {
        // Set before User.login so the login result reaches this call's cb. Each login call
        // replaces the previous notifier.
        QuickSDK.getInstance().setLoginNotifier(new LoginListener(this, act, requestData, cb));
        Log.w(LOG_TAG, "调用登录");
        User.getInstance().login(act);
        // Installed after the login request starts, replacing the global switch-account listener
        // from bindNotifiers.
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountActivityListener(this, act));
    }


    /**
     * Sends fixed role data twice, first with true, then with false. It reads the static activity,
     * so onCreate must have run first.
     */
    final void reportRoleInfo() {
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID("1");
        gameRoleInfo.setServerName("服务器1");
        gameRoleInfo.setGameRoleName("石头");
        gameRoleInfo.setGameRoleID("1121121");
        gameRoleInfo.setGameBalance("5000");
        gameRoleInfo.setVipLevel("4");
        gameRoleInfo.setGameUserLevel("12");
        gameRoleInfo.setPartyName("无敌联盟");
        gameRoleInfo.setRoleCreateTime("1473141432"); // 创建角色的时间 10位,精确到秒
        gameRoleInfo.setPartyId("1100");
        gameRoleInfo.setGameRoleGender("男");
        gameRoleInfo.setGameRolePower("38");
        gameRoleInfo.setPartyRoleId("11");
        gameRoleInfo.setPartyRoleName("帮主");
        gameRoleInfo.setProfessionId("38");
        gameRoleInfo.setProfession("法师");
        gameRoleInfo.setFriendlist("无");
        User.getInstance().setGameRoleInfo(activity, gameRoleInfo, true);  //调用setGameRoleInfo接口上报创角数据
        User.getInstance().setGameRoleInfo(activity, gameRoleInfo, false);

    }

    @Override
    public void logout(Activity act, String requestData, LoginCallback cb) {
        // Replaces the global logout listener, so the success event reads the channel from this
        // call's activity.
        QuickSDK.getInstance().setLogoutNotifier(new LogoutActivityListener(this, act));
        User.getInstance().logout(act);
    }

    @Override
    public void setCallback(Activity act, String requestData, LoginCallback cb) {
    }

    @Override
    protected void startLogin(Activity act, String requestData) {
    }

    /**
     * Called from UserCheckCallback once the server check returns code 0. It passes the base
     * class's UC_USER_METHOD to the base overload.
     */
    void fetchUserByAccount(Activity act, ThirdSDKLoginParam loginParam, LoginCallback cb) {
        fetchUserByAccount(act, UC_USER_METHOD, loginParam, cb);
    }

    @Override
    public void pay(Activity act, String requestData, LoginCallback cb) {
        // Installed before parsing, so the outcome of a started payment reaches this cb through
        // PayListener.
        QuickSDK.getInstance().setPayNotifier(new PayListener(this, cb));
        Log.w(LOG_TAG, "发起支付");
        try {
            JSONObject jsonObj = JSON.parseObject(requestData);
            Log.w(LOG_TAG, "pay job " + jsonObj.toJSONString());
            String userId = jsonObj.getString("userId");
            // getInteger and getFloat return boxed values. A missing itemType or itemPrice unboxes
            // null and throws, which lands in the catch and sends result 1.
            int itemType = jsonObj.getInteger("itemType");
            float itemPrice = jsonObj.getFloat("itemPrice");
            String orderNo = jsonObj.getString("orderNo");
            String notifyUrl = jsonObj.getString("notifyUrl");
            String point = jsonObj.getString("point");
            String itemName = jsonObj.getString("itemName");
            // itemName arrives as Base64 of UTF-8 text and must be decoded before the goods-name
            // check below.
            itemName = new String(Base64.decodeFast(itemName), "UTF-8");
            Log.w(LOG_TAG, "pay->orderNo->" + orderNo);

            //创建GameRoleInfo对象并填充数据
            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            // The role data sent with the order is fixed and is not taken from requestData.
            gameRoleInfo.setServerID("1");
            gameRoleInfo.setServerName("服务器1");
            gameRoleInfo.setGameRoleName("石头");
            gameRoleInfo.setGameRoleID("1121121");
            gameRoleInfo.setGameUserLevel("12");
            gameRoleInfo.setVipLevel("4");
            gameRoleInfo.setGameBalance("5000");
            gameRoleInfo.setPartyName("xx联盟");
            //创建OrderInfo对象并填充数据
            OrderInfo orderInfo = new OrderInfo();
            //设置CP订单号
            orderInfo.setCpOrderID(orderNo);
            // Only the goods name depends on itemName: text containing 金币 yields 金币宝箱, and
            // anything else yields 礼包. Amount comes from itemPrice, and the count is always 1.
            if (itemName.contains("金币")) {
                //设置商品名称
                orderInfo.setGoodsName("金币宝箱");
            } else {
                //设置商品名称
                orderInfo.setGoodsName("礼包");
            }
            //设置游戏道具数量
            orderInfo.setCount(1);
            //设置支付金额
            orderInfo.setAmount(itemPrice);
            //设置商品ID
            orderInfo.setGoodsID(point);
            //设置透传参数(CP订单号)
            orderInfo.setExtrasParams(orderNo);
            //调用pay
            Payment.getInstance().pay(act, orderInfo, gameRoleInfo);
        } catch (Exception e) {
            // Any parse or decode failure ends here: no payment starts and cb gets the not-paid
            // result.
            e.printStackTrace();
            cb.onResult("{\"result\":1}");
        }
    }


    @Override
    public void exit(Activity act, String requestData, LoginCallback cb) {
        // Set before Sdk.exit so the exit result reaches this call's cb.
        QuickSDK.getInstance().setExitNotifier(new ExitListener(this, cb));
        Sdk.getInstance().exit(act);
    }


    @Override
    public void onCreate(Activity activity, String appInfoStr) {
        super.onCreate(activity, appInfoStr);
        // The parameter shadows the static field, so this assignment fills the static activity
        // that the listeners and reportRoleInfo read.
        this.activity = activity;
        Sdk.getInstance().onCreate(activity);
        //sdk初始化
        QuickSDK.getInstance().setInitNotifier(new InitListener(this));
        //渠道区分
        String partnerId = String.valueOf(PkgUtils.getMetaData(activity,"JALVEREN_CHANNEL_SRC_KEY"));
        // Channels 795, 796 and 797 each select their own code and key. Any other value, including
        // a missing one, keeps the pair already held, which starts as the 795 pair.
        switch(partnerId){
            case "795":
                productCode = "YOUR_PRODUCT_CODE_795";
                productKey = "YOUR_PRODUCT_KEY_795";
                break;
            case "796":
                productCode = "YOUR_PRODUCT_CODE_796";
                productKey = "YOUR_PRODUCT_KEY_796";
                break;
            case "797":
                productCode = "YOUR_PRODUCT_CODE_797";
                productKey = "YOUR_PRODUCT_KEY_797";
                break;
        }
        Log.w(LOG_TAG, "调用初始化");
        Log.w(LOG_TAG, "productCode= "+productCode);
        Log.w(LOG_TAG, "productKey= "+productKey);
        // Any exception during the permission check falls back to requesting both permissions, the
        // same as the denied path.
        try {
            // Init runs here only when both are granted.
            if (ContextCompat.checkSelfPermission(activity,
                    "android.permission.READ_PHONE_STATE")
                    == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE")
                    == PackageManager.PERMISSION_GRANTED) {
                // Notifiers are bound before init so that logout and switch-account events are
                // never left without a listener.
                bindNotifiers();
                Sdk.getInstance().init(ThrQuickSdk.activity, productCode, productKey);

            } else {
                // Request code 1; onRequestPermissionsResult continues init once the user answers.
                ActivityCompat.requestPermissions(activity,
                        new String[]{"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"},
                        1);
            }
        } catch (Exception e) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"},
                    1);
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        // Only the first result is checked, which for the request made in onCreate is
        // READ_PHONE_STATE. An empty array, as on a cancelled request, skips init. Every request
        // code is handled the same way.
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            bindNotifiers();
            // Uses the activity passed here rather than the static one.
            Sdk.getInstance().init(activity, productCode, productKey);
        }
    }

    /**
     * Like each lifecycle hook below, this calls the base class first and then forwards the
     * activity to Sdk.
     */
    @Override
    public void onStart(Activity activity, String appInfoStr) {
        super.onStart(activity, appInfoStr);
        Log.w(LOG_TAG, "onActivityStart1==");
        Sdk.getInstance().onStart(activity);
        Log.w(LOG_TAG, "onActivityStart2==");
    }

    @Override
    public void onRestart(Activity activity, String appInfoStr) {
        super.onRestart(activity, appInfoStr);
        Sdk.getInstance().onRestart(activity);
    }

    @Override
    public void onPause(Activity activity, String appInfoStr) {
        super.onPause(activity, appInfoStr);
        Sdk.getInstance().onPause(activity);
    }

    @Override
    public void onResume(Activity activity, String appInfoStr) {
        super.onResume(activity, appInfoStr);
        Sdk.getInstance().onResume(activity);
    }

    @Override
    public void onStop(Activity activity, String appInfoStr) {
        super.onStop(activity, appInfoStr);
        Sdk.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity, String appInfoStr) {
        super.onDestroy(activity, appInfoStr);
        Sdk.getInstance().onDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity, String appInfoStr, Intent intent) {
        super.onNewIntent(activity, appInfoStr, intent);
        // Only the intent is forwarded, since Sdk.onNewIntent takes no activity.
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Uses the static activity, which is null before onCreate.
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, intent);
    }
}
