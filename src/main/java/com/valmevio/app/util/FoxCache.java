/*
 * Saves the logged-in User as Gson JSON, plus a login flag, in private preferences opened through
 * the application context.
 */
package com.valmevio.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.valmevio.app.model.User;

/**
 * Keeps the logged-in user across starts, as JSON in the "FoxCache" preferences.
 */
public class FoxCache {

    private static final String FILE = "FoxCache";
    private static final String KEY_USER = "user";
    private static final String KEY_LOGIN = "isLogin";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The saved user, or null when nobody is logged in. */
    public static User getUserLoginInfo(Context context) {
        String json = prefs(context).getString(KEY_USER, null);
        // A missing key gives null rather than an empty user.
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    public static void setUserLoginInfo(Context context, User user) {
        // Saving a user also sets the login flag to true in the same edit; apply writes to disk in
        // the background.
        prefs(context).edit().putString(KEY_USER, new Gson().toJson(user)).putBoolean(KEY_LOGIN, true).apply();
    }

    public static void setLoginState(Context context, boolean isLogin) {
        prefs(context).edit().putBoolean(KEY_LOGIN, isLogin).apply();
    }

    public static void clean(Context context) {
        // Removes the user and the flag together, after which getUserLoginInfo returns null.
        prefs(context).edit().clear().apply();
    }
}
