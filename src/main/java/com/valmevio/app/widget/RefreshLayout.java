/*
 * Adds pull-up loading to a SwipeRefreshLayout around its first ListView child. dispatchTouchEvent
 * sees every gesture before the children do and records where it went down. On release, it starts
 * a load if the finger rose at least the touch slop and canLoad agrees. setLoading adds or removes
 * a footer row and holds the isLoading flag that blocks a second load. A pull-down refresh also
 * blocks a load while it runs.
 */
package com.valmevio.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout around a ListView that also loads more: pulling up while the list shows its
 * last row calls OnLoadListener.onLoad(), once, until the caller ends it with setLoading(false).
 */
public class RefreshLayout extends SwipeRefreshLayout {

    /**
     * Minimum upward travel, in pixels, that counts as a pull; it also pads the footer.
     */
    private final int mTouchSlop;
    private ListView mListView;
    private TextView mFooter;
    private OnLoadListener mOnLoadListener;
    private boolean isLoading;
    /**
     * Y of the last ACTION_DOWN, compared against the ACTION_UP Y.
     */
    private float mDownY;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // For example, down at 800 and up at 780 with a slop of 16: 800 − 780 = 20 ≥ 16,
                // so a load starts.
                if (mDownY - event.getY() >= mTouchSlop && canLoad()) {
                    // The flag is set before onLoad runs, so nothing started from the callback can
                    // trigger a second load.
                    setLoading(true);
                    mOnLoadListener.onLoad();
                }
                break;
            default:
                break;
        }
        // The event always goes on, so list scrolling and pull-to-refresh still work.
        return super.dispatchTouchEvent(event);
    }

    private boolean canLoad() {
        ListView list = getListView();
        // Requires a listener, no running load or refresh, and the list's last row on screen. For
        // example, 20 rows with 19 the last visible position passes.
        return mOnLoadListener != null && !isLoading && !isRefreshing() && list != null
                && list.getAdapter() != null && list.getLastVisiblePosition() == list.getAdapter().getCount() - 1;
    }

    private ListView getListView() {
        // The children do not exist yet in the constructor, so the first ListView child is found
        // lazily and cached.
        for (int i = 0; mListView == null && i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                mListView = (ListView) getChildAt(i);
            }
        }
        return mListView;
    }

    /**
     * Shows or removes the "加载中..." footer under the list.
     */
    public void setLoading(boolean loading) {
        ListView list = getListView();
        // The footer is only added or removed on a real change, so repeated calls cannot stack
        // footers. The flag is still stored when no list exists.
        if (list != null && loading != isLoading) {
            if (mFooter == null) {
                mFooter = new TextView(getContext());
                mFooter.setText("加载中...");
                mFooter.setGravity(Gravity.CENTER);
                mFooter.setPadding(0, mTouchSlop, 0, mTouchSlop);
            }
            if (loading) {
                // The footer is added as not selectable.
                list.addFooterView(mFooter, null, false);
            } else {
                list.removeFooterView(mFooter);
            }
        }
        isLoading = loading;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
