package com.valmevio.app.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The nested-scrolling WebView of WebActivity, under its SwipeRefreshLayout.
 */
public class YUeNestedScrollWebView extends NestedScrollWebView {

    public YUeNestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
