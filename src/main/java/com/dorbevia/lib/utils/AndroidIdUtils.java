/*
 * Builds the per-device values that requests carry as headers. Each value is read fresh on every
 * call, with no caching.
 */
package com.dorbevia.lib.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Locale;
import java.util.UUID;

/**
 * Device id, country and language codes sent as the "deviceId", "cc" and "lang" headers.
 */
public class AndroidIdUtils {

    /**
     * The SIM's country (ISO 3166, upper case), else the country of the system locale.
     */
    public static String getCountryCode(Context context) {
        // A null TelephonyManager and an empty SIM country both fall back to the first system
        // locale, so a device without a SIM still gets a code.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String cc = tm == null ? null : tm.getSimCountryIso();
        if (cc == null || cc.isEmpty()) {
            cc = Resources.getSystem().getConfiguration().getLocales().get(0).getCountry();
        }
        return cc.toUpperCase(Locale.ROOT);
    }

    /**
     * The current language as a tag such as "zh-CN" or "en-IN".
     */
    public static String getLanguage() {
        return Locale.getDefault().toLanguageTag();
    }

    /**
     * A stable id of this device: the build's hardware fields and the Android id, as a UUID.
     */
    public static String getPseudoUniqueID(Context context) {
        // This builds digits, not a sum: "35" is a String, so each length mod 10 is appended. For
        // example, lengths 12, 7, 5, 6, 9 and 10 give "35275690".
        String devShort = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.DEVICE.length() % 10 + Build.MANUFACTURER.length() % 10
                + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Each int hash is widened to a long for one of the two UUID halves. A null Android id
        // becomes the text "null" through String.valueOf and still hashes.
        return new UUID(devShort.hashCode(), String.valueOf(androidId).hashCode()).toString();
    }
}
