/*
 * Reads one value from the app's manifest meta-data; SdkManager and the channel check in
 * com.jalveren.platform.util.PkgUtils call it.
 */
package thrbaseapi.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PkgUtils {

    /**
     * The application's meta-data value for key, or null when it is absent.
     */
    public static Object getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none, and the value's type follows the
            // manifest entry, so callers convert it themselves.
            return info.metaData == null ? null : info.metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
