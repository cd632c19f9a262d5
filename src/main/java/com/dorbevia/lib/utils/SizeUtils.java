/*
 * Converts dp to whole pixels using the system display density.
 */
package com.dorbevia.lib.utils;

import android.content.res.Resources;

/**
 * dp to px with the screen density of the system resources, so it needs no Context and works in
 * static initializers.
 */
public class SizeUtils {

    public static int dp2px(float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, plus 0.5 gives
        // 28.0, which casts to 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
