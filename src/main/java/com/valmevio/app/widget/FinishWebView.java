/*
 * Reports each page's full load from the draw pass. After every frame it checks that progress is
 * 100 and the current URL differs from the last one reported, then calls the listener once and
 * remembers that URL.
 */
package com.valmevio.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * Bridge WebView that tells its listener once per page when that page has fully loaded and been
 * drawn.
 */
public class FinishWebView extends BridgeWebView {

    private OnLoadFinishListener onLoadFinishListener;
    /**
     * Last URL given to the listener. Redraws, and later loads of the same URL, stay silent until
     * a different URL finishes.
     */
    private String finishedUrl;

    public FinishWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadFinishListener(OnLoadFinishListener onLoadFinishListener) {
        this.onLoadFinishListener = onLoadFinishListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String url = getUrl();
        if (onLoadFinishListener != null && getProgress() == 100 && url != null && !url.equals(finishedUrl)) {
            finishedUrl = url;
            onLoadFinishListener.onLoadFinish(url);
        }
    }

    public interface OnLoadFinishListener {
        void onLoadFinish(String url);
    }
}
