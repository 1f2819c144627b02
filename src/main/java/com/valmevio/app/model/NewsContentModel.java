package com.valmevio.app.model;

import java.util.List;

/**
 * A page of property news (the string-encoded data of the news reply).
 */
public class NewsContentModel {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One news item: the same notice as the home screen's WuYeNotice.
     */
    public static class ContentBean extends HomeInfoModel.DataBean.WuYeNotice {
    }
}
