/*
 * Reads the app's own version code from the package manager.
 */
package com.obterel.mscope.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

public final class AppUtil {

    private AppUtil() {
    }

    /**
     * 0 when the package can't be read.
     */
    public static long getAppVersionCode(Context context) {
        try {
            // PackageInfoCompat returns the long version code, which includes the major part where
            // the platform has one, so the value isn't cut down to an int.
            return PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
