// Replacement of SmartRefreshLayout 1.x's called members (listener.OnRefreshLoadMoreListener), written from the
// app's callers.
package com.scwang.smartrefresh.layout.listener;

/** Both listeners in one; PaymentOrderActivity passes one to setOnRefreshListener too. */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
