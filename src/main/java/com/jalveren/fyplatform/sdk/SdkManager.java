/*
 * Gathers device facts for the game: the connection kind from ConnectivityManager, and a JSON of
 * app version, device model, that kind, the channel source id and the last location left by
 * ConfigUtils.
 */
package com.jalveren.fyplatform.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.jalveren.fyplatform.BuildConfig;
import com.jalveren.fyplatform.utils.ConfigUtils;
import com.jalveren.platform.IThirdSDKLogin;

import org.cocos2dx.lib.Cocos2dxHelper;

import thrbaseapi.utils.PkgUtils;

public class SdkManager {

    /**
     * Wi-Fi 1, mobile 2, no connection 0, any other type 3.
     */
    public static int getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) Cocos2dxHelper.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one not yet connected, counts as 0 before the type is looked at.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 1;
            case ConnectivityManager.TYPE_MOBILE:
                return 2;
            default:
                return 3;
        }
    }

    /**
     * version, model, nettype, sourceid and, once a location is known, locX (longitude) and locY
     * (latitude).
     */
    public static String getNativeInfo() {
        JSONObject info = new JSONObject();
        info.put(IThirdSDKLogin.VERSION_KEY, BuildConfig.VERSION_NAME);
        info.put(IThirdSDKLogin.MODEL_KEY, Build.MODEL);
        // The number is put as text, so Wi-Fi gives "1".
        info.put(IThirdSDKLogin.NET_TYPE_KEY, "" + getNetworkType());
        // String.valueOf turns a missing meta-data value into the text "null" instead of leaving
        // the key out.
        info.put(IThirdSDKLogin.SOURCE_ID_KEY, String.valueOf(PkgUtils.getMetaData(Cocos2dxHelper.getActivity(), "JALVEREN_CHANNEL_SRC_KEY")));
        // Both location keys stay out until ConfigUtils.startLocation has stored a fix.
        if (ConfigUtils.location != null) {
            info.put(IThirdSDKLogin.LOC_X_KEY, "" + ConfigUtils.location.getLongitude());
            info.put(IThirdSDKLogin.LOC_Y_KEY, "" + ConfigUtils.location.getLatitude());
        }
        return info.toJSONString();
    }
}
