package com.jalveren.fyplatform.utils;

import android.app.Activity;
import android.net.Uri;

import com.soundcloud.android.crop.Crop;

import org.cocos2dx.lib.Cocos2dxHelper;

import java.io.File;

public class CaptureUtils {

    /**
     * A file of that name in the external files dir, or null when there is no such dir.
     */
    public static File getCaptureFile(String name) {
        File dir = Cocos2dxHelper.getActivity().getExternalFilesDir(null);
        return dir == null ? null : new File(dir, name);
    }

    public static void startCrop(Activity activity, Uri in, Uri out) {
        Crop.of(in, out).asSquare().start(activity);
    }
}
