/*
 * Sends the user to the store listing of this or another package, and only logs when no app can
 * open the link.
 */
package com.dorbevia.lib.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page of an app through a market:// intent.
 */
public class AppMarketUtlis {

    /** The store page of this app. */
    public static void launchAppDetail(Context context) {
        launchAppDetail(context, context.getPackageName());
    }

    public static void launchAppDetail(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Needed because context may be an application context, which cannot start an activity
        // without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            L.e(AppMarketUtlis.class, "no app store: " + e.getMessage());
        }
    }
}
