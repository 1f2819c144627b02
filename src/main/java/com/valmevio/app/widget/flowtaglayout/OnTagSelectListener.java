package com.valmevio.app.widget.flowtaglayout;

import java.util.List;

/**
 * Told the positions of the selected tags after a tag of a FlowTagLayout is tapped.
 */
public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
