// Replacement of NewbieGuide's called members (com.app.hubert.guide.model.HighLight), written from the app's callers;
// the library is not served by any registry. A plain stand-in: the pages show as an overlay on the activity.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

/** A view to cut out of the overlay. */
public class HighLight {

    public enum Shape {
        RECTANGLE, CIRCLE
    }

    public final View view;
    public final Shape shape;
    public final HighlightOptions options;

    HighLight(View view, Shape shape, HighlightOptions options) {
        this.view = view;
        this.shape = shape;
        this.options = options;
    }

    /** The view's bounds relative to the given overlay. */
    public RectF getRectF(View overlay) {
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        overlay.getLocationInWindow(origin);
        float left = at[0] - origin[0];
        float top = at[1] - origin[1];
        return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
    }
}
