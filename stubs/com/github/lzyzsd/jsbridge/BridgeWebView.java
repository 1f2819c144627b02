// Replacement of JsBridge's called members (com.github.lzyzsd.jsbridge.BridgeWebView), written from the app's
// callers (GoodsWebActivity, KeyManagerAct, widget/FinishWebView); the library is not served by any registry.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * A WebView whose pages talk to the app: once a page has loaded it has
 * window.WebViewJavascriptBridge.send(data, responseCallback) (and no-op init/registerHandler),
 * and a document event "WebViewJavascriptBridgeReady" is fired. Each message reaches the default
 * handler on the main thread; its CallBackFunction answer goes to responseCallback.
 * The native end is the Receiver added as the JavaScript interface NATIVE_INTERFACE.
 */
public class BridgeWebView extends WebView {

    public static final String NATIVE_INTERFACE = "jsBridgeNative";

    private static final String PAGE_BRIDGE = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={},seq=0;"
            + "window.WebViewJavascriptBridge={"
            + "send:function(data,cb){var id='';"
            + "if(typeof cb==='function'){id='cb_'+(++seq);callbacks[id]=cb;}"
            + NATIVE_INTERFACE + ".send(typeof data==='string'?data:JSON.stringify(data),id);},"
            + "init:function(){},registerHandler:function(){},"
            + "_respond:function(id,data){var cb=callbacks[id];delete callbacks[id];if(cb){cb(data);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);})();";

    private BridgeHandler mDefaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Receiver(this), NATIVE_INTERFACE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void setDefaultHandler(BridgeHandler handler) {
        mDefaultHandler = handler;
    }

    void injectBridge() {
        evaluateJavascript(PAGE_BRIDGE, null);
    }

    private void dispatch(String data, String callbackId) {
        mDefaultHandler.handler(data, answer -> {
            if (callbackId != null && !callbackId.isEmpty()) {
                evaluateJavascript("WebViewJavascriptBridge._respond(" + JSONObject.quote(callbackId) + ","
                        + JSONObject.quote(answer) + ");", null);
            }
        });
    }

    /** The page's messages arrive here, on a JavaScript thread, and are passed on on the main thread. */
    public static class Receiver {

        private final BridgeWebView mWebView;
        private final Handler mMainHandler = new Handler(Looper.getMainLooper());

        Receiver(BridgeWebView webView) {
            mWebView = webView;
        }

        /** callbackId names the page's response callback, or is empty when there is none. */
        @JavascriptInterface
        public void send(String data, String callbackId) {
            mMainHandler.post(() -> mWebView.dispatch(data, callbackId));
        }
    }
}
