package com.valmevio.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontally scrolling row of the home page's property goods section, shown while the goods
 * grid is empty.
 */
public class HorizontalListView extends HorizontalScrollView {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
