package com.valmevio.app.util;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

/**
 * Clears Glide's cached pictures.
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /** Deletes the pictures Glide saved on disk; Glide needs that off the main thread. */
    public void clearImageDiskCache(Context context) {
        Context appContext = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(() -> Glide.get(appContext).clearDiskCache()).start();
        } else {
            Glide.get(appContext).clearDiskCache();
        }
    }
}
