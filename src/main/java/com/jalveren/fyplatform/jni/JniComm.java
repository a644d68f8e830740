/*
 * Static bridge between the game and the Android side. callNativeMethod answers at once with a
 * string chosen by tag. callNativeMethodAysc starts work for a tag and returns nothing, and the
 * httpReqNative methods queue HTTP requests through ThreadUtils. Asynchronous answers go back
 * through the native callNativeMethodAyscResp, keyed by the request's identifier such as "capture"
 * or "getAndroidAuth". Most of those answers come from runnables posted to the GL thread.
 */
package com.jalveren.fyplatform.jni;

import android.os.Build;
import android.os.StrictMode;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalveren.fyplatform.AppActivity;
import com.jalveren.fyplatform.jsb.JavascriptJavaBridge;
import com.jalveren.fyplatform.sdk.FYCacheUserManager;
import com.jalveren.fyplatform.sdk.SdkManager;
import com.jalveren.fyplatform.utils.PermissionUtil;
import com.jalveren.fyplatform.utils.PkgInstaller;
import com.jalveren.fyplatform.utils.ThreadUtils;
import com.jalveren.platform.base.NoProGuard;
import com.jalveren.platform.util.PkgUtils;

import org.cocos2dx.lib.Cocos2dxHelper;

public class JniComm
implements NoProGuard {
    public static String getNativeInfo() {
        return SdkManager.getNativeInfo();
    }
    
    /**
     * data is the tag's argument. Unknown tags and null cache results return
     * "callNativeMethod tag undefined".
     */
    public static String callNativeMethod(String tag, String data) {
    	// Switching on a String throws NullPointerException if tag is null.
    	switch (tag) {
	        case "getNetworkType": {
                JSONObject json = new JSONObject();
                // The network type is turned into a string, so a value of 1 gives {"type":"1"}.
                json.put("type", "" + SdkManager.getNetworkType());
                return JSON.toJSONString(json);
            }
	        case "getCacheUser": {
                String cache_user_string = FYCacheUserManager.getCacheUserInfo();
                if(cache_user_string != null) return cache_user_string;
                break;
            }
	        case "setCacheUser":{
                String cache_user_string =FYCacheUserManager.setCacheUserInfo(data);
                if(cache_user_string!=null) return cache_user_string;
                break;
            }
	        case "is3rdSdkLogin": {
                // The login flag is inserted into the JSON text unquoted.
                return "{\"is3rdSdkLogin\":" + PkgUtils.is3rdSdkLogin(Cocos2dxHelper.getActivity()) + "}";
            }
	        case "handle3rdSdkLogin": {
                // Handling is delegated to the bridge, and the caller gets an empty string back.
                JavascriptJavaBridge.handle3rdSdkLogin(data);
                return "";
            }
	        
	        // These two tags return fixed strings and ignore data.
	        case "WXShare": {
                return "";
            }
	        case "ISWXShare": {
                return "share";
            }
	        case "YXDINIT": {
                return JavascriptJavaBridge.youxidunInit();
            }
	        case "YXDIP": {
                return JavascriptJavaBridge.youxidunIp(data);
            }
        }
        return "callNativeMethod tag undefined";
    }

    public static void httpReqNativeGet(String url, String body) {
        ThreadUtils.execute(new HttpGetRunnable(url, body));
    }

    public static void httpReqNativePost(String url, String body) {
        ThreadUtils.execute(new HttpPostRunnable(url, body));
    }
    
    public static void callNativeMethodAysc(String tag, String data) {
        // Tags that match no case do nothing.
        switch (tag) {
        	case "startPay": {
                // Payment starts on the UI thread; its result is posted later as an EventBus event
                // by PayCallback, not returned from here.
                AppActivity.getThiz().runOnUiThread(new PayRunnable(data));
                break;
            }
	        case "installApk": {
	            PkgInstaller.installOnUiThread(data);
	            break;
	        }
	        case "capture": {
	            String[] permissions = new String[]{"android.permission.CAMERA"};
	            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
	                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
	                // Same VM policy reset as in AndroidAuthRunnable.
	                StrictMode.setVmPolicy(builder.build());
	            }
	            PermissionUtil.requestPermissions(AppActivity.getThiz(), permissions, 900000);
	            // PhotoRunnable is posted right after the permission request is issued, and its
	            // outcome is not checked here.
	            AppActivity.getThiz().runOnUiThread(new PhotoRunnable(tag, data));
	            break;
	        }
	        case "sdkInited": {
	            // The tag is accepted but does nothing.
	            break;
	        }
	        case "htracking": {
	            // data must be a JSON object; TrackingInitRunnable reads isNewAcct, uid, chnl and
	            // appName from it.
	            JSONObject jsonObject = JSON.parseObject(data);
	            AppActivity.getThiz().runOnUiThread(new TrackingInitRunnable(jsonObject));
	            break;
	        }
	        case "getAndroidAuth": { 
	        	AppActivity.getThiz().runOnUiThread(new AndroidAuthRunnable());
	        }
        }
        
    }

    public static native void httpRespNative(String url, String body);
    
    /**
     * Declared native, so calling it before its implementation is loaded throws
     * UnsatisfiedLinkError.
     */
    public static native void callNativeMethodAyscResp(String identifier, String callback);
    
}
