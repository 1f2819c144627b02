package com.valmevio.app.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The order page's expandable list: as tall as all its groups and children, so it can sit inside
 * the page's scrolling parent.
 */
public class SuperExpandableListView2 extends SuperExpandableListView {

    public SuperExpandableListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
