/*
 * Runs the runtime-permission flow for the game. requestPermissions collects the requested
 * permissions that are still denied. It then either asks the system, or posts a JSON
 * {"result":"0"} to the GL thread at once when nothing is missing or the device predates Android
 * 6.0. handlePermissionResult takes the system's answer for request codes 20008 and 60000 and
 * reports success the same way; on any denial it shows a dialog that offers exit or the app
 * settings. Code 60000 is the one PkgInstaller uses for the unknown-sources screen, so a grant
 * with that code resumes the APK install.
 */
package com.jalveren.fyplatform.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalveren.fyplatform.AppActivity;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil
{
    private static final String TAG = PermissionUtil.class.getSimpleName();
    //尚未授予的权限
    private static List<String>  pendingPermissions =  new ArrayList<String>();

    /**
     * 向系统申请权限
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode)
    {
        // Clearing matters because the list is a shared static; only whether it is empty after the
        // loop decides if the system is asked.
        pendingPermissions.clear();
        /**
         * 23以上权限控制
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            Log.i(TAG,"------------23以上");
            //循环遍历需要的权限
            for (int i = 0; i < permissions.length; i++)
            {
                if (ContextCompat.checkSelfPermission(activity, permissions[i]) == PackageManager.PERMISSION_DENIED)
                {
                    //将需要申请的权限加入列表
                    pendingPermissions.add(permissions[i]);
                }
            }

            // When anything is missing, the whole permissions array is requested, not just the
            // denied subset.
            if (pendingPermissions.size() > 0)
            {
                //申请权限
                activity.requestPermissions(permissions, requestCode);
            }
            else
            {
                //如果需要的权限都已授予，执行回调
                JSONObject callbackJsonObject = new JSONObject();
                callbackJsonObject.put("result", "0");
                //转换成json数据处理
                final String callbackJson = JSON.toJSONString(callbackJsonObject);
                AppActivity.getThiz().runOnGLThread(new GetAndroidAuthTask(callbackJson));
            }
        }
        else
        {
            Log.i(TAG,  ">>>>>>>>>>>23以下");
            //返回结果给游戏
            JSONObject callbackJsonObject = new JSONObject();
            callbackJsonObject.put("result", "0");

            //转换成json数据处理
            final String callbackJson = JSON.toJSONString(callbackJsonObject);

            // Below Android 6.0 success is reported straight away, through a different task class
            // than the 6.0+ path.
            AppActivity.getThiz().runOnGLThread(new GetAndroidAuthRetryTask(callbackJson));
        }
    }


    /**
     * 检测权限
     */
    public static void handlePermissionResult(final Activity activity, int requestCode, String[] permissions, int[] grantResults)
    {
        //如果是权限申请得回调
        if (requestCode != 20008)
        {
            if (requestCode != 60000)
            {
                return;
            }
        }

        // An interrupted request comes back with empty arrays and counts as not granted.
        boolean isDismiss = permissions.length == 0; //是否拒绝了
        // A single denial marks the whole request as refused. Empty arrays skip the loop and keep
        // the value set above.
        for (int i = 0; i < permissions.length; i++)
        {
            //被拒绝了，结束循环
            Log.i(TAG,"申请的权限为："+permissions[i]+",申请结果："+grantResults[i]);
            if (grantResults[i] == PackageManager.PERMISSION_DENIED)
            {
                isDismiss = true;
                break;
            }
        }

        if (!isDismiss)
        {
            //执行回调
            Log.i(TAG, "权限被用户同意");
            //返回结果给游戏
            JSONObject callbackJsonObject = new JSONObject();
            callbackJsonObject.put("result", "0");

            //转换成json数据处理
            final String callbackJson = JSON.toJSONString(callbackJsonObject);
            AppActivity.getThiz().runOnGLThread(new GetAndroidAuthAsyncTask(callbackJson));

            //从未知应用来源设置返回时，继续安装apk
            if(requestCode == 60000) {
                // Resumes with the path held in the static PkgInstaller.apkPath field.
                PkgInstaller.installOnUiThread(PkgInstaller.apkPath);
            }
            return;
        }
        else
        {
            // The dialog cannot be dismissed by cancel-touch. The button labelled 取消 goes to
            // ExitOnClickListener, and the one labelled 设置 goes to AppSettingsClickListener with
            // the original requestCode.
            Log.i(TAG, "权限被用户拒绝了");
            //提示用户，要使用权限必须同意
            new AlertDialog
                    .Builder(activity)
                    .setCancelable(false)
                    .setMessage("请允许访问您的设备的设置在进入游戏之前")
                    .setPositiveButton("取消", new ExitOnClickListener())
                    .setNegativeButton("设置",new AppSettingsClickListener(requestCode,activity))
                    .setOnCancelListener(new ExitOnCancelListener())//取消
                    .show();
        }
    }
}
