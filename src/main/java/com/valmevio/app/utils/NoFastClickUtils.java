package com.valmevio.app.utils;

import android.os.SystemClock;

/**
 * Tells a second tap within one second of the last one.
 */
public class NoFastClickUtils {

    private static final long MIN_INTERVAL = 1000;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long sinceLast = now - lastClickTime;
        boolean fast = lastClickTime != 0 && sinceLast >= 0 && sinceLast < MIN_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
