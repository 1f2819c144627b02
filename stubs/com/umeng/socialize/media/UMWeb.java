// Replacement of Umeng Share's called members (com.umeng.socialize.media.UMWeb), written from the app's callers; the SDK is not
// served by any registry. A plain stand-in: sharing is an outside service, nothing is sent anywhere.
package com.umeng.socialize.media;

/** A web page to share. */
public class UMWeb {

    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
