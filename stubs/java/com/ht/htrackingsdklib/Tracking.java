/* Stand-in for the HTracking analytics service: it logs what it was given under the tag "Tracking". */
package com.ht.htrackingsdklib;

import android.content.Context;
import android.util.Log;

public class Tracking {
    private static final String TAG = "Tracking";

    public static void reset(Context context) {
        Log.i(TAG, "reset");
    }

    public static void init(Context context, String appKey, boolean debug, String uid, String chnl, String appName) {
        Log.i(TAG, "init uid=" + uid + " chnl=" + chnl + " appName=" + appName);
    }
}
