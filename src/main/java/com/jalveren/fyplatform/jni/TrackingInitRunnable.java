/*
 * Resets tracking when the game reports a new account, then initializes Tracking with the uid,
 * chnl and appName from the parsed parameters.
 */
package com.jalveren.fyplatform.jni;

import com.alibaba.fastjson.JSONObject;
import com.ht.htrackingsdklib.Tracking;
import com.jalveren.fyplatform.AppActivity;

final class TrackingInitRunnable
implements Runnable {
	final JSONObject params;

    TrackingInitRunnable(JSONObject params) {
        this.params = params;
    }

    @Override
    public void run() {
        try {
            // Only the value "1" triggers a reset. If isNewAcct is missing, getString returns null
            // and equals throws, so the catch block also skips init.
            if (this.params.getString("isNewAcct").equals("1")) {
                Tracking.reset(AppActivity.getThiz());
            }
            Tracking.init(AppActivity.getThiz(), null, false, this.params.getString("uid"), this.params.getString("chnl"), this.params.getString("appName"));
        }
        catch (Exception e) {
            // Any failure, including missing keys, is only printed, and nothing is reported back
            // to the game.
            e.printStackTrace();
        }
    }
}
