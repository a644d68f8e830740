/*
 * Keeps one last known location in a static field for SdkManager.getNativeInfo; startLocation only
 * reads fixes already cached by enabled providers and asks for no updates, so a newer value needs
 * another call.
 */
package com.jalveren.fyplatform.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

public class ConfigUtils {
    /**
     * The last known location found by startLocation, null until one is found.
     */
    public static Location location;

    @SuppressWarnings("MissingPermission")
    public static void startLocation(Activity activity) {
        // Either fine or coarse permission is enough; with neither, location keeps whatever it
        // held before.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // The first enabled provider with a fix wins, in the order getProviders returns them; when
        // none has one, location is not cleared.
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                location = last;
                return;
            }
        }
    }
}
