/*
 * Carries a list of NewsContentModel.ContentBean in a package-private field, so classes in this
 * package can also reach it directly.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.NewsContentModel;

import java.util.List;

/**
 * @file: NewsEvent
 * @function: 新闻数据回调
 */
public class NewsEvent {
    List<NewsContentModel.ContentBean> list;

    public NewsEvent(List<NewsContentModel.ContentBean> list) {
        this.list = list;
    }

    public List<NewsContentModel.ContentBean> getList() {
        return list;
    }
}
