/*
 * Forwards to VersionUtils.getVerName, so both return the same name, or an empty one when the
 * lookup fails.
 */
package com.dorbevia.lib.utils;

import android.content.Context;

/**
 * The app's version name, as VersionUtils reads it.
 */
public class APKInfoUtils {

    public static String getVerName(Context context) {
        return VersionUtils.getVerName(context);
    }
}
