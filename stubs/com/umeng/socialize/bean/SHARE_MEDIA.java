// Replacement of Umeng Share's called members (com.umeng.socialize.bean.SHARE_MEDIA), written from the app's callers; the SDK is not
// served by any registry. A plain stand-in: sharing is an outside service, nothing is sent anywhere.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"), WEIXIN_CIRCLE("微信朋友圈");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    @Override
    public String toString() {
        return showWord;
    }
}
