package com.valmevio.app.utils;

import android.content.Context;

/**
 * Where the app keeps its temporary pictures.
 */
public class FileUtil {

    /** The app's cache directory (shared through the FileProvider's cache-path). */
    public static String getCachePath(Context context) {
        return context.getCacheDir().getPath();
    }
}
