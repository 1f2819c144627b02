package com.valmevio.app.model;

import java.util.List;

/**
 * The votes (questionnaires) of the community (the string-encoded data of the vote reply).
 */
public class VoteModel {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String id;
        private String paperName;

        public String getId() {
            return id;
        }

        public String getPaperName() {
            return paperName;
        }
    }
}
