/*
 * Forwards the WebView's file-choose requests, page titles and load progress to one
 * OpenFileChooserCallBack. Until that callback is set, nothing is forwarded and newer file
 * requests are refused, but the base client still handles titles and progress.
 */
package com.valmevio.app.widget;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hands the page's file-choose requests, its title and its load progress to the screen.
 */
public class ZpWebChromeClient extends WebChromeClient {

    /**
     * A single receiver for all four forwards; null turns them off.
     */
    private OpenFileChooserCallBack openFileChooserCallBack;

    public void setOpenFileChooserCallBack(OpenFileChooserCallBack openFileChooserCallBack) {
        this.openFileChooserCallBack = openFileChooserCallBack;
    }

    /** File input of pages on Android 4.1-4.4 (called by those WebViews, not an override). */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (openFileChooserCallBack != null) {
            // Only the accept type is passed on; capture is dropped.
            openFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (openFileChooserCallBack == null) {
            // Returning false tells the WebView no chooser will be shown.
            return false;
        }
        openFileChooserCallBack.showFileChooserCallBack(filePathCallback, fileChooserParams);
        // Returning true commits the callback to answer filePathCallback later, with null to
        // cancel; until it does, the page's file input gets no reply.
        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Null titles are not passed on.
        if (openFileChooserCallBack != null && title != null) {
            openFileChooserCallBack.getTitle(title);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (openFileChooserCallBack != null) {
            // Sent on every progress step from 0 to 100, with the URL read from the view at that
            // moment.
            openFileChooserCallBack.FinishCallBack(view.getUrl(), newProgress);
        }
    }

    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams);

        void getTitle(String title);

        void FinishCallBack(String currentUrl, int progress);
    }
}
