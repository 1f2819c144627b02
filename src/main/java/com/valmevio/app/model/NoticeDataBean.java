/*
 * Holds a content string and a jumpUrl string, each with a plain getter and setter and no checks.
 */
package com.valmevio.app.model;

public class NoticeDataBean {

    private String content;
    private String jumpUrl;

    public String getContent() {
        return content;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
