/*
 * Keeps one process-wide list of weak references to activities, so registering an activity does
 * not keep it alive.
 */
package com.valmevio.app.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The open activities, as BaseActivity registers them.
 */
public class ActivityUtil {

    private static final ActivityUtil INSTANCE = new ActivityUtil();
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static ActivityUtil getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        // Adding the same activity twice stores two entries, and remove clears both.
        activities.add(new WeakReference<>(activity));
    }

    public void remove(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
            Activity a = it.next().get();
            // Also drops entries whose activity has already been collected. The iterator's remove
            // avoids a ConcurrentModificationException.
            if (a == null || a == activity) {
                it.remove();
            }
        }
    }
}
