package com.jalveren.fyplatform.utils;

import org.cocos2dx.lib.Cocos2dxHelper;

public class FileUtils {

    /**
     * The app's external files dir, ending in "/".
     */
    public static String getStoragePath() {
        return Cocos2dxHelper.getActivity().getExternalFilesDir(null).getAbsolutePath() + "/";
    }
}
