/*
 * Installs an APK from a game-supplied JSON request. installApk reads apkPath, copies the file
 * into the folder from FileUtils.getStoragePath() under a fixed name, and opens the system
 * installer with an ACTION_VIEW intent, then posts a success or failure task to the GL thread.
 * From Android 7.0 the copy is shared through a FileProvider content URI with read permission
 * granted. openUnknownSourcesSettings opens the unknown-sources screen with request code 60000.
 * installOnUiThread, which PermissionUtil calls when that code comes back granted, runs
 * InstallPermissionTask on the UI thread.
 */
package com.jalveren.fyplatform.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalveren.fyplatform.AppActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * 安装apk，并处理安卓8.0起的未知应用来源设置
 */

public class PkgInstaller
{
    /**
     * Static path read by PermissionUtil when it resumes an install; installApk declares its own
     * local of the same name and does not touch this field.
     */
    public static String apkPath;

    //apk安装方法
    public static void installOnUiThread(String apkPath)
    {
        AppActivity.getThiz().runOnUiThread(new InstallPermissionTask(apkPath));
    }


    //安装应用的流程
    public static void installApk(String param)
    {
        // A parse or launch exception is only printed, and then neither callback task is posted.
        try
        {
            JSONObject jsonObject = JSON.parseObject(param);

            //apk文件路径
            String apkPath = jsonObject.getString("apkPath");

            if (Cocos2dxHelper.getActivity() == null || Cocos2dxHelper.getActivity().isFinishing())
            {
                Log.e("Jni", "Activity == null, 安装apk失败");
                return;
            }

            // Success here means the copy and the intent launch did not throw; it does not mean
            // the user finished installing.
            if (installApkFile(apkPath, Cocos2dxHelper.getActivity()))
            {
                Log.e("Jni", "Activity == null, 安装apk成功");

                //执行回调
                AppActivity.getThiz().runOnGLThread(new InstallApkSuccessTask());
                return;
            }

            Log.e("Jni", "Activity == null, 安装apk失败");
            AppActivity.getThiz().runOnGLThread(new InstallApkFailTask());

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //安装文件
    private static boolean installApkFile(String apkPath, final Activity activity)
    {
        //复制apk到手机中一个指定的目录
        String destinationFilePath = copyApkToCache(apkPath);
        if (destinationFilePath == null)
        {
            return false;
        }

        Log.e("AAAAA", "apkPath=" + destinationFilePath);

        try
        {
            File apkFile = new File(destinationFilePath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            { //判读版本是否在7.0及以上
                //7.0及以上通过FileProvider获得URI
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority is the package name plus ".fileprovider", and it has to match a
                // FileProvider declared for this app.
                Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apkFile);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            }
            else
            {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            activity.startActivity(intent);

        } catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(activity, "无法打开APK安装器", Toast.LENGTH_LONG).show();
            return false;
        }

        // True once the copy step succeeded and the installer was launched.
        return true;
    }

    //复制apk到指定目录
    private static String copyApkToCache(String sourceFilePath)
    {
        // The same file name is used every time, so each install replaces the previous copy;
        // saveStream deletes the old one first.
        String destinationFilePath = FileUtils.getStoragePath() + "goldtoadfish.apk";
        try
        {
            File sourceFile = new File(sourceFilePath);
            InputStream inputStream = new FileInputStream(sourceFile);
            // saveStream catches its own errors, so null comes back only when opening or closing
            // the source throws, for example for a missing file.
            FileHelper.saveStream(destinationFilePath, inputStream);
            inputStream.close();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            destinationFilePath = null;
        }

        return destinationFilePath;
    }


    /**
     * 判断数值是否为0
     */
    private static boolean isZero(int valInt)
    {
        // True only for 0; 1 and every other value give false.
        if (valInt == 0)
        {
            return true;
        }
        else if (valInt == 1)
        {
            return false;
        }
        return false;
    }

    /**
     * 跳转该应用的“允许安装应用”设置界面
     * 打开访问未知应用来源界面
     */
    public static void openUnknownSourcesSettings(Activity thiz)
    {
        try
        {
            //打开未知来源的设置界面
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            // handlePermissionResult accepts 60000 when this screen returns.
            thiz.startActivityForResult(intent, 60000);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
