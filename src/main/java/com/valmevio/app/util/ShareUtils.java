/*
 * Keeps the app's settings as key-value pairs in one private preferences file, "share_data"; every
 * getter and setter goes through prefs(), so any context reads and writes the same store.
 */
package com.valmevio.app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, in the "share_data" preferences.
 */
public class ShareUtils {

    /**
     * Going through the application context gives the same file whichever activity or service
     * passes its context.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() changes the in-memory values at once and writes to disk later, so a read right
        // after sees the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
