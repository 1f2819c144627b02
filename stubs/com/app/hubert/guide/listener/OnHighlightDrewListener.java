// Replacement of NewbieGuide's called members (com.app.hubert.guide.listener.OnHighlightDrewListener), written from the app's callers;
// the library is not served by any registry. A plain stand-in: the pages show as an overlay on the activity.
package com.app.hubert.guide.listener;

import android.graphics.Canvas;
import android.graphics.RectF;

/** Called after a highlight is cut out, with its bounds in the overlay. */
public interface OnHighlightDrewListener {
    void onHighlightDrew(Canvas canvas, RectF rectF);
}
