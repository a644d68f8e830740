/*
 * Handles activity results for a two-stage image flow. A camera shot (TAKE_PHOTO_REQUEST_CODE) or
 * a picked image (Crop.REQUEST_PICK) starts a crop whose output goes to the fixed crop file. When
 * Crop.REQUEST_CROP comes back OK, the cropped file's path is wrapped in JSON and posted to the GL
 * thread through CaptureResultRunnable. The return value tells the listener's caller whether the
 * result was consumed: true for a handled result, false for cancellation, missing files or any
 * other request code.
 */
package com.jalveren.fyplatform;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalveren.fyplatform.utils.CaptureUtils;
import com.soundcloud.android.crop.Crop;

import org.cocos2dx.lib.Cocos2dxHelper;


/**
 * Camera and picker results start a crop; the crop result goes to the game.
 */
class ActivityResultHandler
implements PreferenceManager.OnActivityResultListener {
    final AppActivity activity;
    
    ActivityResultHandler(AppActivity appActivity) {
        this.activity = appActivity;
    }
    
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each case either breaks, which reaches return true, or returns false itself.
        switch (requestCode) {
            // cropped image is ready, hand its path to the game
            case Crop.REQUEST_CROP: {
                // A cancelled crop sends nothing to the game.
                if (resultCode == Activity.RESULT_OK) {
                    // The output URI comes from the crop result intent; for a file URI, getPath
                    // gives the plain file-system path.
                    Uri uri = Crop.getOutput(data);
                    String imagePath = uri.getPath();
                    Log.i(AppActivity.class.getSimpleName(), "capImagePath=" + imagePath);
                    JSONObject json = new JSONObject();
                    json.put("imagePath", imagePath);
                    // The payload has the form {"imagePath":"<path>"}, and native code receives it
                    // under the "capture" identifier.
                    this.activity.runOnGLThread(new CaptureResultRunnable(this, JSON.toJSONString(json)));
                    break;
                }
                // Reached only when the crop did not return RESULT_OK.
                return false;
            }
            // camera shot saved to the temp file, crop it
            case AppActivity.TAKE_PHOTO_REQUEST_CODE: {
                if (resultCode != Activity.RESULT_OK) return false;
                // Both the temp file and the crop file must be obtainable; if getCaptureFile
                // returns null for either, the crop is not started.
                if (CaptureUtils.getCaptureFile("egamecity_cap_temp.jpg") == null) return false;
                if (CaptureUtils.getCaptureFile("egamecity_cap_crop.jpg") == null) return false;
                // The temp file is the crop source and the crop file is its destination, which the
                // later REQUEST_CROP result reports.
                Uri photoUri = Uri.fromFile(CaptureUtils.getCaptureFile("egamecity_cap_temp.jpg"));
                Uri cropUri = Uri.fromFile(CaptureUtils.getCaptureFile("egamecity_cap_crop.jpg"));
                CaptureUtils.startCrop(Cocos2dxHelper.getActivity(), photoUri, cropUri);
                break;
            }
            // image picked, crop it
            case Crop.REQUEST_PICK: {
                if (resultCode != Activity.RESULT_OK) return false;
                // A pick result with no data URI has no source image, so nothing is cropped.
                if (data.getData() == null) return false;
                if (CaptureUtils.getCaptureFile("egamecity_cap_crop.jpg") == null) {
                    return false;
                }
                Uri cropUri = Uri.fromFile(CaptureUtils.getCaptureFile("egamecity_cap_crop.jpg"));
                // The picked content URI is used directly as the crop source, so no temp file is
                // involved.
                CaptureUtils.startCrop(this.activity, data.getData(), cropUri);
                break;
            }
            default: {
                return false;
            }
        }
        return true;
    }
    
}
