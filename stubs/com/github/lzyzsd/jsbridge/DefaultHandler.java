// Replacement of JsBridge's called members (com.github.lzyzsd.jsbridge.DefaultHandler), written from the app's
// callers (GoodsWebActivity); the library is not served by any registry.
package com.github.lzyzsd.jsbridge;

/** The handler to subclass; by itself it takes each message and answers nothing. */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
    }
}
