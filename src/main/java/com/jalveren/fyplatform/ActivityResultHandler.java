package com.jalveren.fyplatform;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalveren.fyplatform.utils.CaptureUtils;
import com.soundcloud.android.crop.Crop;

import org.cocos2dx.lib.Cocos2dxHelper;

import java.io.File;

/**
 * Camera (1) and picker (9162) results start a crop; the crop result (6709) goes to the game.
 */
class ActivityResultHandler
implements PreferenceManager.OnActivityResultListener {
    final AppActivity activity;
    
    ActivityResultHandler(AppActivity appActivity) {
        this.activity = appActivity;
    }
    
    /**
     * Returns true only when a known request code succeeded; cancels and unknown codes return
     * false.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // cropped image is ready, hand its path to the game
            case 6709: {
                // -1 is Activity.RESULT_OK; a cancelled crop sends nothing to the game.
                if (resultCode==-1) {
                    Uri uri = Crop.getOutput(data);
                    String string = uri.getPath();
                    Log.i(AppActivity.class.getSimpleName(), "capImagePath=" + string);
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("imagePath", string);
                    String string2 = JSON.toJSONString(jSONObject);
                    CaptureResultRunnable captureResultRunnable = new CaptureResultRunnable(this, string2);
                    // The JSON, e.g. {"imagePath":"..."}, is sent as "capture" from the GL thread.
                    this.activity.runOnGLThread(captureResultRunnable);
                    break;
                }
                return false;
            }
            // camera shot saved to the temp file, crop it
            case 1: {
                if (resultCode != -1) return false;
                // Both files must be available before the crop starts; otherwise the result counts
                // as unhandled.
                if (CaptureUtils.getCaptureFile("egamecity_cap_temp.jpg") == null) return false;
                if (CaptureUtils.getCaptureFile("egamecity_cap_crop.jpg") == null) return false;
                File file = CaptureUtils.getCaptureFile("egamecity_cap_temp.jpg");
                Uri uri = Uri.fromFile(file);
                File file2 = CaptureUtils.getCaptureFile("egamecity_cap_crop.jpg");
                Uri uri2 = Uri.fromFile(file2);
                CaptureUtils.startCrop(Cocos2dxHelper.getActivity(), uri, uri2);
                break;
            }
            // image picked, crop it
            case 9162: {
                if (resultCode != -1) return false;
                // A pick result without a content URI is treated as unhandled.
                if (data.getData() == null) return false;
                if (CaptureUtils.getCaptureFile("egamecity_cap_crop.jpg") == null) {
                    return false;
                }
                File file = CaptureUtils.getCaptureFile("egamecity_cap_crop.jpg");
                Uri uri = Uri.fromFile(file);
                Uri uri2 = data.getData();
                CaptureUtils.startCrop(this.activity, uri2, uri);
                break;
            }
            default: {
                return false;
            }
        }
        return true;
    }
    
}
