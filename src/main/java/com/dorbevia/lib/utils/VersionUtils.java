/*
 * Reads this package's versionName from the PackageManager.
 */
package com.dorbevia.lib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed version name of the app.
 */
public class VersionUtils {

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup gives an empty name instead of an exception, so callers never need
            // to catch.
            return "";
        }
    }
}
