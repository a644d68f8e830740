/*
 * Abstract channel SDK built on IThirdSDKLogin. init prepares the usertoken.db database of
 * UserToken records using the application context; init2 does the same from an Activity and
 * returns this for chaining. Subclasses supply initSdk, login, logout, setCallback, pay and exit,
 * each taking the activity, a parameter string and a LoginCallback. The lifecycle hooks do nothing
 * unless overridden.
 */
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

        // A null activity is logged and yields null rather than an exception, so callers must
        // check the result before chaining.
        if (activity == null) {
            Log.e("JalverenSDK", "Failed to init JalverenSDK, due to context is null");
            return null;
        }

        // An Activity is a Context and init uses its application context, so the database is not
        // bound to this activity's lifetime.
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
     * Initialises the channel SDK; the init result goes to loginCallback.
     */
    public abstract void initSdk(Activity activity, String sdkParameter, LoginCallback loginCallback);

    /**
     * 登录
     * 该方法由sdk参数获取服务端用户信息
     * @param activity      具体渠道sdk启动界面
     * @param sdkParameter  登录参数
     * @param loginCallback 登录回调接口
     */
    public abstract void login(Activity activity, String sdkParameter, LoginCallback loginCallback);


    public abstract void logout(Activity activity, String sdkParameter, LoginCallback loginCallback);

    /**
     * Hands the channel a callback for its own later results.
     */
    public abstract void setCallback(Activity activity, String sdkParameter, LoginCallback loginCallback);

    /**
     * 支付
     * 该方法由具体各子渠道参数，启动子渠道支付逻辑。
     * @param activity
     * @param sdkParameter
     * @param loginCallback
     */
    public abstract void pay(Activity activity, String sdkParameter, LoginCallback loginCallback);

    public abstract void exit(Activity activity, String sdkParameter, LoginCallback loginCallback);

    //生命周期回调
    public void onRestoreInstanceState(Bundle savedInstanceState){}
    /**
     * Takes the Application rather than an activity, for channel setup that needs only the
     * application.
     */
    public void onAppCreate(Application application){}

    /**
     * The default hooks are empty, so a channel overrides only those it needs; most receive the
     * same parameter string as the abstract calls.
     */
    public void onCreate(Activity activity, String sdkParameter){}

    public void onAttachedToWindow(Activity activity, String sdkParameter){}

    public void onResume(Activity activity, String sdkParameter){}
    public void onPause(Activity activity, String sdkParameter){}

    public void onSaveInstanceState(Bundle outState){}

    public void onDestroy(Activity activity, String sdkParameter){}

    public void onStart(Activity activity, String sdkParameter){}
    public void onRestart(Activity activity, String sdkParameter){}

    public void onStop(Activity activity, String sdkParameter){}

    public void onLogout(Activity activity, String sdkParameter){}

    public void onNewIntent(Activity activity, String sdkParameter, Intent newIntent){}
    /**
     * Unlike most hooks this gets no Activity or parameter string, so an override must keep what
     * it needs from earlier calls.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){}

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults){}
}
