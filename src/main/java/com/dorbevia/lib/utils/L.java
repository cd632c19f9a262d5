/*
 * Wraps android.util.Log, and every method checks the IS_LOG flag first. The Class overloads use
 * the class's simple name as the tag and delegate to the String-tag overloads, which are the only
 * ones that call Log.
 */
package com.dorbevia.lib.utils;

import android.util.Log;

/**
 * 日志
 */
public class L {
    /**
     * One switch for all logging. While it is false, every method returns without writing
     * anything, although a message the caller builds is still concatenated before the call.
     */
    private static final boolean IS_LOG = false;

    public static void v(Class claze, String msg) {
        if (IS_LOG) {
            v(claze.getSimpleName(), msg);
        }
    }

    public static void i(Class claze, String msg) {
        if (IS_LOG) {
            i(claze.getSimpleName(), msg);
        }
    }

    public static void d(Class claze, String msg) {
        if (IS_LOG) {
            d(claze.getSimpleName(), msg);
        }
    }

    public static void w(Class claze, String msg) {
        if (IS_LOG) {
            w(claze.getSimpleName(), msg);
        }
    }

    public static void e(Class claze, String msg) {
        if (IS_LOG) {
            e(claze.getSimpleName(), msg);
        }
    }

    /**
     * Logs under the fixed tag ml.
     */
    public static void e(String msg) {
        if (IS_LOG) {
            e("ml", msg);
        }
    }

    /**
     * object + "" turns a null object into the text null instead of throwing, and the result goes
     * to the String-tag e.
     */
    public static void e(String tag, Object object) {
        if (IS_LOG) {
            e(tag, object + "");
        }
    }

    //---------------------------

    public static void v(String tag, String msg){
        if(IS_LOG){
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg){
        if(IS_LOG){
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg){
        if(IS_LOG){
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg){
        if(IS_LOG){
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg){
        if(IS_LOG){
            Log.e(tag, msg);
        }
    }
}
