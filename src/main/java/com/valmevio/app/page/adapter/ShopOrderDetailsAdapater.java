/*
 * Feeds an ExpandableListView with store groups whose children are the products in each group's
 * product list. Group rows and child rows inflate the same layout and each hides the part it does
 * not use: a group shows only the store-name header, a child only the product block with image,
 * name, price and count. The adapter holds the caller's list, addData swaps it and refreshes the
 * view, and ids are plain positions reported as unstable.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmevio.app.R;
import com.valmevio.app.model.GroupInfo;
import com.valmevio.app.model.ProductInfo;
import com.valmevio.app.utils.BigDecimalUtils;

import java.util.List;

public class ShopOrderDetailsAdapater extends BaseExpandableListAdapter {

    private Context context;
    private List<GroupInfo> detailsBeans;

    public ShopOrderDetailsAdapater(Context context, List<GroupInfo> detailsBeans) {
        this.context = context;
        this.detailsBeans = detailsBeans;
    }

    /**
     * Replaces the whole list rather than appending to it; notifyDataSetChanged makes the list
     * view re-query counts and rebind visible rows.
     */
    public void addData(List<GroupInfo> detailsBeans) {
        this.detailsBeans = detailsBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return detailsBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose product list is empty has no children, so expanding it shows nothing
        // beneath the store name.
        return detailsBeans.get(groupPosition).getBikuGoodsShopCarVoList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return detailsBeans.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return detailsBeans.get(groupPosition).getBikuGoodsShopCarVoList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, so a child id is unique only within its group; hasStableIds
        // returning false tells the list not to rely on them across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view already carries its holder in its tag, so the view lookups run only when
        // a new view is inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, unlike child rows, which pass the parent with attach set to
            // false.
            convertView = View.inflate(context, R.layout.item_order_detials, null);
            // Group holders only look up the header and product block, so their image, name, price
            // and count fields stay null.
            viewHolder.childLayout = convertView.findViewById(R.id.childLayout);
            viewHolder.shopNameTextView = convertView.findViewById(R.id.shopNameTextView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GroupInfo groupInfo = (GroupInfo) getGroup(groupPosition);
        if (groupInfo != null) {
            // The product block in the shared layout is hidden so only the store name appears on a
            // group row.
            viewHolder.childLayout.setVisibility(View.GONE);
            viewHolder.shopNameTextView.setVisibility(View.VISIBLE);
            viewHolder.shopNameTextView.setText(groupInfo.getBiku_store_name());
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_detials, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.shopNameTextView = convertView.findViewById(R.id.shopNameTextView);
            viewHolder.childLayout = convertView.findViewById(R.id.childLayout);
            viewHolder.shopInfoImageView = convertView.findViewById(R.id.shopInfoImageView);
            viewHolder.shopInfoNameTextView = convertView.findViewById(R.id.shopInfoNameTextView);
            viewHolder.shopInfoPriceTextView = convertView.findViewById(R.id.shopInfoPriceTextView);
            viewHolder.shopInfoCountTextView = convertView.findViewById(R.id.shopInfoCountTextView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Fetches the same product that getChild returns for these positions.
        ProductInfo productInfo = detailsBeans.get(groupPosition).getBikuGoodsShopCarVoList().get(childPosition);
        if (productInfo != null) {
            // Inverse of the group row: show the product block and hide the header, which matters
            // because each recycled view must undo the other mode.
            viewHolder.childLayout.setVisibility(View.VISIBLE);
            viewHolder.shopNameTextView.setVisibility(View.GONE);

            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.default_icon_none);
            Glide.with(context)
                    .load(productInfo.getBiku_goods_img1())
                    .apply(requestOptions)
                    .into(viewHolder.shopInfoImageView);
            viewHolder.shopInfoNameTextView.setText(productInfo.getBiku_goods_name());

            viewHolder.shopInfoNameTextView.setText(productInfo.getBiku_goods_name());
            // The stored price and 100 go to BigDecimalUtils.divide, and its result is shown after
            // the yuan sign.
            viewHolder.shopInfoPriceTextView.setText("¥" + BigDecimalUtils.divide(productInfo.getBiku_goods_shop_price(), 100));
            // The quantity is prefixed with "x", so a count of 3 shows as "x3".
            viewHolder.shopInfoCountTextView.setText("x" + productInfo.getBiku_goods_count());
        }
        return convertView;
    }

    /**
     * Holds the views of the shared row layout; which fields are filled depends on whether a group
     * or a child row created it.
     */
    private static class ViewHolder {
        private RelativeLayout childLayout;
        private TextView shopNameTextView;
        private ImageView shopInfoImageView;
        private TextView shopInfoNameTextView;
        private TextView shopInfoPriceTextView;
        private TextView shopInfoCountTextView;
    }

    /**
     * Children are reported as not selectable, so the list treats them as disabled and delivers no
     * child clicks for them.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
