/*
 * Renders the visible part of an activity's content view as indented text. print writes a header
 * with the activity's class name, then tree walks the view hierarchy depth first, one line per
 * view with its class, resource entry name and text, adding two spaces of indent per level.
 */
package com.valmevio.app.dev;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Prints an activity's class, its visible texts and its view tree. */
public class ScreenPrinter {

    public static String print(Activity activity) {
        StringBuilder out = new StringBuilder("Screen " + activity.getClass().getName() + "\n");
        tree(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ", out);
        return out.toString();
    }

    private static void tree(View view, String indent, StringBuilder out) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        // ids made by View.generateViewId have no package byte and no name
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) {
            out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        // Empty texts are left out, so a blank TextView prints just its class and id.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tree(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
