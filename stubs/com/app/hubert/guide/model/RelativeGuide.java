// Replacement of NewbieGuide's called members (com.app.hubert.guide.model.RelativeGuide), written from the app's callers;
// the library is not served by any registry. A plain stand-in: the pages show as an overlay on the activity.
package com.app.hubert.guide.model;

/** A layout placed beside a highlight: gravity is Gravity.LEFT/TOP/RIGHT/BOTTOM, padding the gap in px. */
public class RelativeGuide {

    public final int layoutRes;
    public final int gravity;
    public final int padding;

    public RelativeGuide(int layoutRes, int gravity, int padding) {
        this.layoutRes = layoutRes;
        this.gravity = gravity;
        this.padding = padding;
    }
}
