/*
 * Exposes getUserInfo to WebView JavaScript through the JavascriptInterface annotation.
 */
package com.valmevio.app.jsinterface;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class JsInterface {

    private Context mContext;

    public JsInterface(Context mContext) {
        this.mContext = mContext;
    }

    @JavascriptInterface
    public String getUserInfo() {
        // Joins three literals, so every call returns the same text, username_token.
        String result = new StringBuffer().append("username").append("_").append("token").toString();
        return result;
    }

}
