/*
 * Starts either the camera or an image picker for a result on the game activity, so the photo
 * comes back through that activity's onActivityResult, not to this method.
 */
package com.jalveren.fyplatform.sdk;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalveren.fyplatform.AppActivity;
import com.jalveren.fyplatform.utils.CaptureUtils;
import com.soundcloud.android.crop.Crop;

import java.io.File;

public class FYPhotoManager {

    /**
     * {"type":"camera"} takes a photo into egamecity_cap_temp.jpg; anything else picks an image.
     */
    public static void onPhotoRequest(String action, String data) {
        AppActivity activity = AppActivity.getThiz();
        JSONObject request = JSON.parseObject(data);
        // When data yields no object, this check fails and the picker is used.
        if (request != null && "camera".equals(request.getString("type"))) {
            File temp = CaptureUtils.getCaptureFile("egamecity_cap_temp.jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the full photo to this file Uri instead of returning it in the
            // result Intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(temp));
            activity.startActivityForResult(intent, AppActivity.TAKE_PHOTO_REQUEST_CODE);
        } else {
            Crop.pickImage(activity);
        }
    }
}
