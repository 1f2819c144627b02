// Replacement of NewbieGuide's called members (com.app.hubert.guide.model.GuidePage), written from the app's callers;
// the library is not served by any registry. A plain stand-in: the pages show as an overlay on the activity.
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** One page of the guide: its highlights and an optional full-screen layout. */
public class GuidePage {

    private final List<HighLight> highLights = new ArrayList<>();
    private int layoutRes;
    private int[] clickToNextIds = new int[0];

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view) {
        return addHighLightWithOptions(view, HighLight.Shape.RECTANGLE, null);
    }

    public GuidePage addHighLightWithOptions(View view, HighLight.Shape shape, HighlightOptions options) {
        highLights.add(new HighLight(view, shape, options));
        return this;
    }

    /** ids: views of the layout that also go on to the next page when tapped. */
    public GuidePage setLayoutRes(int layoutRes, int... ids) {
        this.layoutRes = layoutRes;
        this.clickToNextIds = ids;
        return this;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public int[] getClickToNextIds() {
        return clickToNextIds;
    }
}
