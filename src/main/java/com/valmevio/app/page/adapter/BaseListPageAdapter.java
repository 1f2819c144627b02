package com.valmevio.app.page.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表适配器基类: holds the rows of a paged list and its paging state, the page last requested
 * and the number of pages. Subclasses build the row views from context and list.
 */
public abstract class BaseListPageAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list = new ArrayList<>();
    private int page;
    private int totalPage;

    public BaseListPageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * 清空数据 (first page loaded again)
     */
    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * 追加一页数据
     */
    public void addList(List<T> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }
}
