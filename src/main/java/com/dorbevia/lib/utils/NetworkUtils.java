/*
 * Reports whether ConnectivityManager has an active network marked available. A missing service or
 * no active network both count as offline. It does not test whether that network can reach any
 * server.
 */
package com.dorbevia.lib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    // 判断网络情况
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            if (network != null && network.isAvailable()) {
                return true;
            }
            return false;
        }
    }
}
