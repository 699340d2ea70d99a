/*
 * Writes info messages under one fixed tag; setting isLog to false silences every call.
 */
package com.brinevan.webviewlib.utils;

import android.util.Log;

/**
 * webviewlib 的日志
 */
public class X5LogUtils {

    private static final String TAG = "X5WebView";
    public static boolean isLog = true;

    public static void i(String message) {
        if (isLog) {
            Log.i(TAG, message);
        }
    }
}
