/*
 * Each method passes its tag and message straight to android.util.Log at the matching level: debug
 * to d, info to i, warn to w, error to e. Only info and error also take a Throwable.
 */
package com.dalralor.sports.util;

import android.util.Log;

/**
 * The app's log, over android.util.Log.
 */
public class LogUtil {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg, Throwable tr) {
        Log.i(tag, msg, tr);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
