package com.valmevio.app.util;

import android.app.Activity;

/**
 * Screen measures of the device.
 */
public class DeviceUtil {

    /** Screen width in pixels. */
    public static int getDeviceWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
