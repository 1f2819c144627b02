/*
 * Callback that receives the position of a group that has been expanded.
 */
package com.valmevio.app.page.adapter;

public interface OnGroupExpandedListener {
    void onGroupExpanded(int groupPosition);
}
