package com.jalveren.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jalveren.platform.db.DBHelper;
import com.jalveren.platform.entity.UserToken;

public abstract class JalverenSDK extends IThirdSDKLogin {

    /**
     * 初始化
     * 提供初始化activity，进行初始化方法调用
     * ps：此方法为子类可选调用方法，若子类渠道的初始化需要依赖Activity，
     *     则提供初始化入口方法。若子类渠道无需依赖Activity，
     *     可选择init(Context)
     * @param activity
     */
    public JalverenSDK init2(Activity activity) {

        // Returns null instead of this, so callers chaining on init2 must null-check.
        if (activity == null) {
            Log.e("JalverenSDK", "Failed to init JalverenSDK, due to context is null");
            return null;
        }

        // An Activity is a Context, so this reuses the common init path.
        init(activity);

        return this;
    }

    /**
     * 初始化
     * 提供初始化应用程序上下文，进行初始化方法调用
     * @param context  上下文
     *
     */
    public void init(Context context) {

        //初始化用户令牌数据库
        DBHelper.init("usertoken.db", 1,
                new Class[]{UserToken.class}, context.getApplicationContext());
    }

    /**
     * 登录
     * 该方法由sdk参数获取服务端用户信息
     * @param activity      具体渠道sdk启动界面
     * @param sdkParameter  登录参数
     * @param loginCallback 登录回调接口
     */
    public abstract void login2(Activity activity, String sdkParameter, LoginCallback loginCallback);

    /**
     * 支付
     * 该方法由具体各子渠道参数，启动子渠道支付逻辑。
     * @param activity
     * @param sdkParameter
     * @param loginCallback
     */
    public abstract void pay2(Activity activity, String sdkParameter, LoginCallback loginCallback);


    public abstract void exit2(Activity activity, String sdkParameter, LoginCallback loginCallback);

    /**
     * 提交角色信息
     * 该方法由具体各子渠道进行角色信息提交
     * @param activity        具体渠道sdk启动界面
     * @param sdkParameter    子渠道各自参数集
     * @param loginCallback   登录回调接口(可忽略)
     */
    public abstract void submitRoleInfo(Activity activity, String sdkParameter, LoginCallback loginCallback);

    /**
     * 切换账号
     * 该方法由具体各子渠道进行账号切换
     * @param activity        具体渠道sdk启动界面
     * @param sdkParameter    子渠道各自参数集
     * @param loginCallback   登录回调接口
     */
    public abstract void switchAccount(Activity activity, String sdkParameter, LoginCallback loginCallback);

    public abstract void logout2(Activity activity, String sdkParameter, LoginCallback loginCallback);

    //生命周期回调
    public void onCreateHook(Bundle savedInstanceState){}
    /**
     * All hooks below default to no-op, so subclasses override only what their channel needs.
     */
    public void onAppCreate(Application application){}

    public void onEnterGame(Activity activity, String sdkParameter){}

    public void onCreateRole(Activity activity, String sdkParameter){}

    public void onLevelUp(Activity activity, String sdkParameter){}
    public void onSubmitRoleInfo(Activity activity, String sdkParameter){}

    public void onSaveState(Bundle outState){}

    public void onExit(Activity activity, String sdkParameter){}

    public void onSwitchAccount(Activity activity, String sdkParameter){}
    public void onPayStart(Activity activity, String sdkParameter){}

    public void onPayEnd(Activity activity, String sdkParameter){}

    public void onLogout(Activity activity, String sdkParameter){}

    public void onNewIntent2(Activity activity, String sdkParameter, Intent newIntent){}
    public void onActivityResultHook(int requestCode, int resultCode, Intent data){}

    /**
     * Receives runtime permission results, including any request codes a channel issues itself.
     */
    public void onPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults){}
}
