package com.valmevio.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * The cart's expandable list of stores and their goods; it scrolls by itself.
 */
public class SuperExpandableListView extends ExpandableListView {

    public SuperExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
