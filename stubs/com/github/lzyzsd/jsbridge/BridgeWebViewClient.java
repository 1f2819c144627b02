// Replacement of JsBridge's called members (com.github.lzyzsd.jsbridge.BridgeWebViewClient), written from the app's
// callers (GoodsWebActivity); the library is not served by any registry.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Puts the page's side of the bridge into each page once it has loaded; subclasses call super. */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView mWebView;

    public BridgeWebViewClient(BridgeWebView webView) {
        mWebView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mWebView.injectBridge();
    }
}
