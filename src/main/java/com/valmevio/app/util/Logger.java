/*
 * Writes error-level Logcat lines under one fixed tag; a null message prints as "null".
 */
package com.valmevio.app.util;

import android.util.Log;

/**
 * 日志
 */
public class Logger {
    private static final String TAG = "Valmevio";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
