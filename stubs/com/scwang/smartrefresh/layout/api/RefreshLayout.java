// Replacement of SmartRefreshLayout 1.x's called members (com.scwang.smartrefresh.layout.api.RefreshLayout),
// written from the app's callers; the library is not served by any registry.
package com.scwang.smartrefresh.layout.api;

/**
 * The layout handed to the refresh and load-more listeners.
 */
public interface RefreshLayout {

    /** Ends a refresh that a pull (or autoRefresh) started. */
    void finishRefresh();

    /** Ends a load-more that a pull-up at the end (or autoLoadMore) started. */
    void finishLoadMore();
}
