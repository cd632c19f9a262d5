/*
 * Reads the advertising id through AdvertisingIdClient, logs it and saves it with SpUtils. Any
 * exception is printed, and in that case nothing is saved.
 */
package com.dorbevia.video.online.light.utils;

import android.content.Context;

import com.dorbevia.lib.utils.L;
import com.dorbevia.lib.utils.SpUtils;

public class GoogleAdsIDUtils {

    public static void getGoogleId(Context context) {
        try {
            String adsId = AdvertisingIdClient.getGoogleAdId(context);
            L.i(GoogleAdsIDUtils.class, "google ads id is : " + adsId);
            SpUtils.getInstance(context).saveGoogleAdsId(adsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
