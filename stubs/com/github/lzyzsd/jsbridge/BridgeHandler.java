// Replacement of JsBridge's called members (com.github.lzyzsd.jsbridge.BridgeHandler), written from the app's
// callers (GoodsWebActivity); the library is not served by any registry.
package com.github.lzyzsd.jsbridge;

/** Receives the page's messages on the main thread. */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
