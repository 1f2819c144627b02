// Replacement of SmartRefreshLayout 1.x's called members (listener.OnRefreshListener), written from the app's callers.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
