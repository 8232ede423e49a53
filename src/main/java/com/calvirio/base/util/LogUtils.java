/*
 * A static switch for the app's logging: setDebug turns output on and sets the default tag. Each
 * level method checks the flag first, so nothing is written until setDebug(true, tag) has run.
 */
package com.calvirio.base.util;

import android.util.Log;

/**
 * Logs through android.util.Log under one tag, only while debug is on.
 */
public class LogUtils {

    private static boolean debug = false;
    private static String TAG = "LogUtils";

    public static void setDebug(boolean isDebug, String tag) {
        debug = isDebug;
        TAG = tag;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void d(String msg) {
        if (debug) Log.d(TAG, msg);
    }

    public static void i(String msg) {
        if (debug) Log.i(TAG, msg);
    }

    /**
     * This overload uses the given tag instead of the default one, and is still gated by debug.
     */
    public static void i(String tag, String msg) {
        if (debug) Log.i(tag, msg);
    }

    public static void w(String msg) {
        if (debug) Log.w(TAG, msg);
    }

    public static void e(String msg) {
        if (debug) Log.e(TAG, msg);
    }
}
