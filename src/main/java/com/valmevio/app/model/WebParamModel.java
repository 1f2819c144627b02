package com.valmevio.app.model;

import java.io.Serializable;

/**
 * What WebActivity shows: the page address, an optional title, and whether the title follows the
 * page's own.
 */
public class WebParamModel implements Serializable {
    private String url;
    private String title;
    private boolean autoTitle;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAutoTitle() {
        return autoTitle;
    }

    public void setAutoTitle(boolean autoTitle) {
        this.autoTitle = autoTitle;
    }
}
