package com.valmevio.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valmevio.app.page.adapter.BaseListPageAdapter;

/**
 * 下拉刷新、上拉加载的ListView. Pulling down from the top of the list further than PULL_DISTANCE_DP
 * asks the listener to refresh; scrolling to the last row asks it for the next page. Neither is
 * asked again until onLoadCompile says the request ended.
 */
public class RefreshLoadListView extends ListView implements AbsListView.OnScrollListener {
    private static final int PULL_DISTANCE_DP = 60;

    private OnRefreshListener onRefreshListener;
    private BaseListPageAdapter adapter;
    private boolean isLoading;
    /** Y where the pull started at the top of the list, or -1 while not pulling. */
    private float pullStartY = -1;
    private final float pullDistance;

    public RefreshLoadListView(Context context) {
        this(context, null);
    }

    public RefreshLoadListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public RefreshLoadListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pullDistance = PULL_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
        setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The listener gets the paging adapter, to read the page it asks for.
        this.adapter = adapter instanceof BaseListPageAdapter ? (BaseListPageAdapter) adapter : null;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * 刷新或加载完成: the next pull or scroll to the end may ask again.
     */
    public void onLoadCompile() {
        isLoading = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pullStartY = isAtTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pullStartY < 0 && isAtTop()) {
                    pullStartY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pullStartY >= 0 && ev.getY() - pullStartY > pullDistance && isAtTop()
                        && !isLoading && onRefreshListener != null) {
                    isLoading = true;
                    onRefreshListener.onDownPullRefresh(this, adapter);
                }
                pullStartY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                pullStartY = -1;
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && getCount() > 0
                && getLastVisiblePosition() == getCount() - 1
                && !isLoading && onRefreshListener != null) {
            isLoading = true;
            onRefreshListener.onLoadingMore(this, adapter);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
    }

    public interface OnRefreshListener {
        /** 下拉刷新 */
        void onDownPullRefresh(RefreshLoadListView refreshListView, BaseListPageAdapter adapter);

        /** 上拉加载更多 */
        void onLoadingMore(RefreshLoadListView refreshListView, BaseListPageAdapter adapter);
    }
}
