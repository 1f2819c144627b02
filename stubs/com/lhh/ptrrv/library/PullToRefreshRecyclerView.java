// Replacement of PullToRefreshRecyclerView's called members (com.lhh.ptrrv.library.PullToRefreshRecyclerView),
// written from the app's callers; the library is not served by any registry.
package com.lhh.ptrrv.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lhh.ptrrv.library.footer.loadmore.BaseLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * A SwipeRefreshLayout around its own RecyclerView. Scrolling down to the last item while more
 * items are allowed (onFinishLoading(true, ..)) calls PagingableListener.onLoadMoreItems once,
 * until the next onFinishLoading. Pull-to-refresh is off until setSwipeEnable(true).
 */
public class PullToRefreshRecyclerView extends SwipeRefreshLayout {

    public interface PagingableListener {
        void onLoadMoreItems();
    }

    public interface OnScrollListener {
        void onScrollStateChanged(RecyclerView recyclerView, int newState);

        void onScrolled(RecyclerView recyclerView, int dx, int dy);

        void onScroll(RecyclerView recyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    private final RecyclerView mRecyclerView;
    private final List<OnScrollListener> mScrollListeners = new ArrayList<>();
    private PagingableListener mPagingableListener;
    private BaseLoadMoreView mLoadMoreFooter;
    private String mLoadMoreString;
    private boolean mHasMoreItems;
    private boolean mLoading;
    private int mLoadStartPosition;

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                for (OnScrollListener l : new ArrayList<>(mScrollListeners)) {
                    l.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onListScrolled(recyclerView, dx, dy);
            }
        });
        setEnabled(false);
    }

    private void onListScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        int first = 0;
        int last = -1;
        if (lm instanceof LinearLayoutManager) {
            first = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        int total = lm == null ? 0 : lm.getItemCount();
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) {
            l.onScrolled(recyclerView, dx, dy);
            l.onScroll(recyclerView, first, Math.max(0, last - first + 1), total);
        }
        if (dy > 0 && total > 0 && last >= total - 1) {
            if (recyclerView.isComputingLayout()) {
                post(() -> loadMore(total));
            } else {
                loadMore(total);
            }
        }
    }

    private void loadMore(int total) {
        if (!mHasMoreItems || mLoading || mPagingableListener == null) {
            return;
        }
        mLoading = true;
        mLoadStartPosition = total;
        if (mLoadMoreFooter != null) {
            mLoadMoreFooter.setShowing(true);
        }
        mPagingableListener.onLoadMoreItems();
    }

    /** Ends a refresh or load-more; hasMoreItems says whether the end of the list may load more. */
    public void onFinishLoading(boolean hasMoreItems, boolean needSetSelection) {
        mHasMoreItems = hasMoreItems;
        mLoading = false;
        setRefreshing(false);
        if (mLoadMoreFooter != null) {
            mLoadMoreFooter.setShowing(false);
        }
        if (needSetSelection) {
            mRecyclerView.scrollToPosition(mLoadStartPosition);
        }
    }

    public void setSwipeEnable(boolean enable) {
        setEnabled(enable);
    }

    public void setPagingableListener(PagingableListener listener) {
        mPagingableListener = listener;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void setLoadMoreFooter(BaseLoadMoreView footer) {
        if (mLoadMoreFooter != null) {
            mRecyclerView.removeItemDecoration(mLoadMoreFooter);
        }
        mLoadMoreFooter = footer;
        if (footer != null) {
            if (mLoadMoreString != null) {
                footer.setLoadmoreString(mLoadMoreString);
            }
            mRecyclerView.addItemDecoration(footer);
        }
    }

    public void setLoadmoreString(String text) {
        mLoadMoreString = text;
        if (mLoadMoreFooter != null) {
            mLoadMoreFooter.setLoadmoreString(text);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }
}
