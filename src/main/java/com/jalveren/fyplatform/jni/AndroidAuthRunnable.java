/*
 * Answers the native "getAndroidAuth" request in one of two ways. Channels 744 and 308 to 311,
 * read from the JALVEREN_CHANNEL_SRC_KEY meta-data, reply at once with {"result":"0"} on the GL
 * thread. Every other channel instead starts a runtime request for the activity's permissions
 * array with request code 20008. Nothing in this class sends a reply on that second path.
 */
package com.jalveren.fyplatform.jni;

import android.os.Build;
import android.os.StrictMode;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalveren.fyplatform.AppActivity;
import com.jalveren.fyplatform.utils.PermissionUtil;

import thrbaseapi.utils.PkgUtils;

final class AndroidAuthRunnable
implements Runnable {
    AndroidAuthRunnable() {
    }

    @Override
    public void run() {
        // If getMetaData returns null, String.valueOf yields the text "null", which matches no
        // listed channel, so the permission request runs.
        String chnl = String.valueOf(PkgUtils.getMetaData(AppActivity.getThiz(), "JALVEREN_CHANNEL_SRC_KEY"));
        // these channels skip the runtime permission request
        if (chnl.equals("744") || chnl.equals("308") || chnl.equals("309") || chnl.equals("310") || chnl.equals("311")) {
            JSONObject json = new JSONObject();
            json.put("result", "0");
            AppActivity.getThiz().runOnGLThread(new AndroidAuthResponder(this, JSON.toJSONString(json)));
        } else {
            String[] permissions = AppActivity.getThiz().permissions;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // A default builder enables no checks, so on Android N and later this replaces any
                // StrictMode VM policy with an empty one.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
            }
            PermissionUtil.requestPermissions(AppActivity.getThiz(), permissions, 20008);
        }
    }

}
