/*
 * Base for channel logins: it holds the request key names and the signing key, and turns a
 * channel's login into a server lookup. Each fetch method writes ids into loginParam's parameter
 * map, reads userSdkUrl from loginParam.loginParamJson, builds signed parameters with ParamUtil
 * and sends them through the HttpReqWrapper singleton. A callback chosen per method then reports
 * {"result":0,"userid":...} or {"result":1} to the LoginCallback. returnLocalUser reports the
 * local id without any request.
 */
package com.jalveren.platform;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalveren.platform.entity.ThirdSDKLoginParam;
import com.jalveren.platform.util.HttpReqWrapper;
import com.jalveren.platform.util.ParamUtil;

/**
 * 第三方SDK登录相关接口
 * 提供了通过参数获取服务端用户信息的方法
 *
 */
public abstract class IThirdSDKLogin {

	public static final String UC_USER_METHOD = "getUcUser";
	public static final String UC_FISH_USER_METHOD= "getUcFishUser";
	public static final String MEIZU_FISH_USER_METHOD= "getMeizuFishUser";
	public static final String SEVEN_K_USER_METHOD = "get7kUser";
	public static final String LENOVO_USER_METHOD = "getLenovoUser";
	public static final String MI_USER_METHOD = "getMiUser";
	public static final String YI_JIE_USER_METHOD = "getYiJieUser";
	public static final String HUAWEI_USER_METHOD = "getHuaweiUser";
	public static final String MUZHIWAN_USER_METHOD = "getMuzhiwanUser";

    public static final String UPDATE_UC_NAME_METHOD = "updateUcName";

    /**
     * Every buildParams call below signs with this same value.
     */
    public  static final String SIGN_KEY= "YOUR_SIGN_KEY";

    /**
     * These key names are public static but not final, so reassigning one changes the key used by
     * every later request in the process.
     */
    public static String UID_KEY = "uid";
    public static String GAME_ID_KEY = "gameid";
    public static String APP_ID_KEY = "appid";
    public static String MODEL_KEY = "model";
    public static String IMEI_KEY = "imei";
    public static String LOC_X_KEY = "locX";
    public static String LOC_Y_KEY = "locY";
    public static String PROVINCE_KEY = "province";
    public static String CITY_KEY = "city";
    public static String NET_TYPE_KEY = "nettype";
    public static String PLMN_ID_KEY = "plmnid";
    public static String VERSION_KEY = "version";
    public static String SOURCE_ID_KEY = "sourceid";
    public static String FLAG_KEY = "flag";
    public static String ACCOUNT_KEY = "account";
    public static String NICKNAME_KEY = "nickname";
    public static String PASSWORD_KEY = "password";
    public static String LOGON_TYPE_KEY = "logontype";

    /**
     * fetchUserByAppId writes sdkUserId under ucusername; the other fetch methods and
     * returnLocalUser write userId there.
     */
    public static String UC_USERNAME_KEY = "ucusername";
    public static String SESSION_ID_KEY = "sessionId";

    /**
     * AccountIdLoginCallback looks this key up inside the reply's data object;
     * AccountIdFieldLoginCallback uses the literal AccountID instead.
     */
    public static String ACCOUNT_ID_KEY = "accountId";

    public static String APP_ID_PARAM_KEY = "appId";
    public static String SDK_KEY = "sdk";

    public static String CODE_KEY = "code";
    public static String IS_INNER_KEY = "isInner";

    public static String CACHE_K = "";
    public static String CACHE_L = "";

    /**
     * Set by those two callbacks when a successful reply carries an account id; failed logins
     * leave the previous value in place.
     */
    public static String CACHED_ACCOUNT_ID = "";


    /**
     * 开始启动登录
     * 该方法由具体各子渠道参数，启动子渠道登录逻辑。
     * @param activity
     * @param channelParameter 渠道登录参数
     */
    protected  abstract void startLogin(Activity activity, String channelParameter);

    /**
     * Sends a USER_PARAM_TYPE lookup that AccountIdLoginCallback answers. loginParamJson must be a
     * JSON object with userSdkUrl, since the URL is read only from it.
     */
    protected void fetchUserByAccount(Activity activity, String serName, ThirdSDKLoginParam loginParam, LoginCallback loginCallback) {
        loginParam.getParams().put(UC_USERNAME_KEY, String.valueOf(loginParam.userId));
        loginParam.getParams().put(SESSION_ID_KEY, loginParam.sessionId);

        JSONObject jsonObject = JSON.parseObject(loginParam.loginParamJson);

        Log.e("", "#### loginParam = " +  jsonObject.toJSONString());
        String userSdkUrl = jsonObject.getString("userSdkUrl");
        Log.e("", "#### userSdkUrl = " +  userSdkUrl);

        HttpReqWrapper.getInstance().request(activity, userSdkUrl, ParamUtil.buildParams(serName, ParamUtil.USER_PARAM_TYPE,
                loginParam.getParams(), SIGN_KEY), new AccountIdLoginCallback(this, loginParam, loginCallback),true);
    }

    /**
     * SDK_PARAM_TYPE variant that also sends appId and sdk and is answered by UcUserLoginCallback.
     * String.valueOf turns a null sdkUserId into the text null rather than failing.
     */
    protected void fetchUserByAppId(Activity activity, String serName, ThirdSDKLoginParam loginParam, LoginCallback loginCallback) {
        loginParam.getParams().put(APP_ID_PARAM_KEY, String.valueOf(loginParam.appId));
        loginParam.getParams().put(SDK_KEY, String.valueOf(loginParam.sdk));
        loginParam.getParams().put(UC_USERNAME_KEY, String.valueOf(loginParam.sdkUserId));
        loginParam.getParams().put(SESSION_ID_KEY, loginParam.sessionId);

        JSONObject jsonObject = JSON.parseObject(loginParam.loginParamJson);
        Log.e("", "#### loginParam = " +  jsonObject.toJSONString());
        String userSdkUrl = jsonObject.getString("userSdkUrl");
        Log.e("", "#### userSdkUrl = " +  userSdkUrl);

        HttpReqWrapper.getInstance().request(activity, userSdkUrl, ParamUtil.buildParams(serName, ParamUtil.SDK_PARAM_TYPE,
                loginParam.getParams(), SIGN_KEY), new UcUserLoginCallback(this, loginParam, loginCallback),true);
    }

    /**
     * Same request as fetchUserByAccount; only the reply handler differs, reading data.AccountID
     * instead.
     */
    protected void fetchUserByUcName(Activity activity, String serName, ThirdSDKLoginParam loginParam, LoginCallback loginCallback) {
        loginParam.getParams().put(UC_USERNAME_KEY, String.valueOf(loginParam.userId));
        loginParam.getParams().put(SESSION_ID_KEY, loginParam.sessionId);

        JSONObject jsonObject = JSON.parseObject(loginParam.loginParamJson);
        Log.e("", "#### loginParam = " +  jsonObject.toJSONString());
        String userSdkUrl = jsonObject.getString("userSdkUrl");
        Log.e("", "#### userSdkUrl = " +  userSdkUrl);

        HttpReqWrapper.getInstance().request(activity, userSdkUrl, ParamUtil.buildParams(serName, ParamUtil.USER_PARAM_TYPE,
                loginParam.getParams(), SIGN_KEY), new AccountIdFieldLoginCallback(this, loginParam, loginCallback),true);
    }

    /**
     * 返回本地用户
     */
    public void returnLocalUser(Activity activity, ThirdSDKLoginParam loginParam, LoginCallback loginCallback) {

        loginParam.getParams().put(UC_USERNAME_KEY, String.valueOf(loginParam.userId));
        loginParam.getParams().put(SESSION_ID_KEY, loginParam.sessionId);

        JSONObject rets = new JSONObject();
        JSONObject obj = new JSONObject();
        // Success is reported at once with the local id: for userId 42 the callback gets
        // {"result":0,"userid":"42"}.
        obj.put("result", 0);
        obj.put("userid", String.valueOf(loginParam.userId));

        loginCallback.onResult(obj.toJSONString());

        Log.w("thr_lib", "obj->" + obj.toJSONString());
    }
}
