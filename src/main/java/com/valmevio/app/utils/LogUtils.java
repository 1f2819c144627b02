/*
 * Writes network messages to the info log under the caller's tag.
 */
package com.valmevio.app.utils;

import android.util.Log;

/**
 * 网络日志
 */
public class LogUtils {

    public static void netInfo(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.i(tag, String.valueOf(msg));
    }
}
