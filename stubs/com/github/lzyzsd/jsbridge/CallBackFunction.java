// Replacement of JsBridge's called members (com.github.lzyzsd.jsbridge.CallBackFunction), written from the app's
// callers (GoodsWebActivity); the library is not served by any registry.
package com.github.lzyzsd.jsbridge;

/** Answers one message from the page: the data goes to the page's callback for it, if it gave one. */
public interface CallBackFunction {

    void onCallBack(String data);
}
