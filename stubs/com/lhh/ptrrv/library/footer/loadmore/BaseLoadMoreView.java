// Replacement of PullToRefreshRecyclerView's called members (com.lhh.ptrrv.library.footer.loadmore.BaseLoadMoreView),
// written from the app's callers; the library is not served by any registry.
package com.lhh.ptrrv.library.footer.loadmore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The load-more footer: while shown it leaves getLoadMorePadding() pixels below the last item and
 * lets the subclass draw there (onDrawLoadMore).
 */
public abstract class BaseLoadMoreView extends RecyclerView.ItemDecoration {

    protected final Context mContext;
    protected final RecyclerView mRecyclerView;
    private String mLoadMoreString = "";
    private int mLoadMorePadding;
    private boolean mShowing;

    public BaseLoadMoreView(Context context, RecyclerView recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
    }

    public void setLoadmoreString(String text) {
        mLoadMoreString = text == null ? "" : text;
    }

    public String getLoadmoreString() {
        return mLoadMoreString;
    }

    public void setLoadMorePadding(int padding) {
        mLoadMorePadding = padding;
    }

    public int getLoadMorePadding() {
        return mLoadMorePadding;
    }

    public boolean isShowing() {
        return mShowing;
    }

    /** Shown while a load-more runs. */
    public void setShowing(boolean showing) {
        if (mShowing == showing) {
            return;
        }
        mShowing = showing;
        if (mRecyclerView.isComputingLayout()) {
            mRecyclerView.post(mRecyclerView::invalidateItemDecorations);
        } else {
            mRecyclerView.invalidateItemDecorations();
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mShowing && parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.bottom = mLoadMorePadding;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mShowing) {
            onDrawLoadMore(c, parent);
        }
    }

    /** Draws the footer below the last laid-out child. */
    protected abstract void onDrawLoadMore(Canvas c, RecyclerView parent);
}
