/*
 * Holds a totalPages count and a content list of MessageItem. Each item exposes title, info, URL
 * and cdate strings through getters only.
 */
package com.valmevio.app.model;

import java.util.List;

public class MessageModel {
    /**
     * A primitive int, so it reads 0 when never filled, while content reads null.
     */
    private int totalPages;
    private List<MessageItem> content;

    public int getTotalPages() {
        return totalPages;
    }

    public List<MessageItem> getContent() {
        return content;
    }

    public static class MessageItem {
        private String sysMessageTitle;
        private String sysMessageInfo;

        public String getSysMessageTitle() {
            return sysMessageTitle;
        }

        public String getSysMessageInfo() {
            return sysMessageInfo;
        }

        public String getSysMessageUrl() {
            return sysMessageUrl;
        }

        public String getCdate() {
            return cdate;
        }

        private String sysMessageUrl;
        private String cdate;
    }
}
