package com.valmevio.app.page.adapter;

import android.content.Context;

import com.valmevio.app.model.GroupInfo;
import com.valmevio.app.model.ProductInfo;

import java.util.List;
import java.util.Map;

/**
 * The cart list of the order confirmation page: the same stores and goods, read-only, each goods
 * row showing its count as "x2".
 */
public class ShopcartExpandableListViewAdapter2 extends ShopcartExpandableListViewAdapter {

    public ShopcartExpandableListViewAdapter2(List<GroupInfo> groups, Map<String, List<ProductInfo>> children, Context context) {
        super(groups, children, context);
        editable = false;
    }
}
