/*
 * Drives an expandable cart list in which each GroupInfo store heads the ProductInfo goods stored
 * in the children map under its store id. Taps on the check boxes, plus and minus and delete go to
 * listeners the screen sets, carrying positions and the requested state. The adapter never changes
 * a flag or a count itself. The editable flag hides those controls and shows counts in the form
 * "x2".
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmevio.app.R;
import com.valmevio.app.model.GroupInfo;
import com.valmevio.app.model.ProductInfo;
import com.valmevio.app.utils.BigDecimalUtils;

import java.util.List;
import java.util.Map;

/**
 * Cart list: stores are groups, and each store's goods, looked up in the child map by store id,
 * are its children. Check boxes, plus/minus and delete only report the tap to the screen, which
 * asks the server and then changes the data.
 */
public class ShopcartExpandableListViewAdapter extends BaseExpandableListAdapter {
    /**
     * Stores in display order; a group position in every method is an index into this list.
     */
    private List<GroupInfo> groups;
    /**
     * Goods keyed by store id; a store with no entry shows no children.
     */
    private Map<String, List<ProductInfo>> children;
    private final Context context;
    /**
     * The three listener fields stay null until their setters run, and each click handler checks
     * for null, so a tap before then does nothing.
     */
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;
    private DeleteChildInterface deleteChildInterface;
    /**
     * false shows the goods read-only: no check boxes, no plus/minus, no delete.
     */
    protected boolean editable = true;

    public ShopcartExpandableListViewAdapter(List<GroupInfo> groups, Map<String, List<ProductInfo>> children, Context context) {
        this.groups = groups;
        this.children = children;
        this.context = context;
    }

    /**
     * Replaces both the stores and the goods map; the caller notifies.
     */
    public void addData(List<GroupInfo> groups, Map<String, List<ProductInfo>> children) {
        // Only swaps references, so the list keeps its old rows until the caller calls
        // notifyDataSetChanged. Null groups give a group count of zero.
        this.groups = groups;
        this.children = children;
    }

    public List<GroupInfo> getGroupsList() {
        return groups;
    }

    public Map<String, List<ProductInfo>> getChildMap() {
        return children;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    public void setDeleteChildInterface(DeleteChildInterface deleteChildInterface) {
        this.deleteChildInterface = deleteChildInterface;
    }

    private List<ProductInfo> childList(int groupPosition) {
        // Looks goods up by the group's store id: a store with id "12" shows children.get("12"),
        // and a missing key yields null.
        return children.get(groups.get(groupPosition).getBiku_store_id());
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<ProductInfo> list = childList(groupPosition);
        // A store with no entry in the map counts as having no goods instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, in line with hasStableIds returning false, so an id does not
        // follow a goods item when the data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Group rows keep no holder, so the lookups below run on every bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopcart_group, parent, false);
        }
        GroupInfo group = (GroupInfo) getGroup(groupPosition);
        ImageView check = convertView.findViewById(R.id.cb_group);
        TextView name = convertView.findViewById(R.id.tv_store_name);
        name.setText(group.getBiku_store_name());
        check.setVisibility(editable ? View.VISIBLE : View.GONE);
        check.setImageResource(group.isChecked() ? R.drawable.cb_select : R.drawable.cb_unselect);
        // Sends the opposite of the current flag, so a checked store asks for false. The image
        // changes only after the data changes and the list is redrawn.
        check.setOnClickListener(v -> {
            if (checkInterface != null) {
                checkInterface.checkGroup(groupPosition, !group.isChecked());
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopcart_product, parent, false);
        }
        ProductInfo product = (ProductInfo) getChild(groupPosition, childPosition);
        ImageView check = convertView.findViewById(R.id.cb_child);
        ImageView image = convertView.findViewById(R.id.iv_goods_img);
        TextView name = convertView.findViewById(R.id.tv_goods_name);
        TextView attr = convertView.findViewById(R.id.tv_goods_attr);
        TextView price = convertView.findViewById(R.id.tv_goods_price);
        TextView count = convertView.findViewById(R.id.tv_count);
        View minus = convertView.findViewById(R.id.iv_minus);
        View add = convertView.findViewById(R.id.iv_add);
        View delete = convertView.findViewById(R.id.tv_delete);

        // The placeholder shows while the picture loads, so a recycled row does not keep showing
        // the previous goods' picture.
        Glide.with(context).load(product.getBiku_goods_img1())
                .apply(new RequestOptions().placeholder(R.drawable.default_icon_none))
                .into(image);
        name.setText(product.getBiku_goods_name());
        attr.setText(TextUtils.isEmpty(product.getBiku_goods_attr_name()) ? "" : product.getBiku_goods_attr_name());
        // Prices are in hundredths of a yuan: 1990 shows as ¥19.9.
        price.setText("¥" + BigDecimalUtils.divide(product.getBiku_goods_shop_price(), 100));
        // Editable rows show the bare count and read-only rows prefix it with "x", so 3 shows as
        // "3" or as "x3".
        count.setText(editable ? String.valueOf(product.getBiku_goods_count()) : "x" + product.getBiku_goods_count());

        // One visibility value drives all four controls, so a read-only row hides the check box,
        // minus, plus and delete together.
        int controls = editable ? View.VISIBLE : View.GONE;
        check.setVisibility(controls);
        minus.setVisibility(controls);
        add.setVisibility(controls);
        delete.setVisibility(controls);
        check.setImageResource(product.isChecked() ? R.drawable.cb_select : R.drawable.cb_unselect);
        check.setOnClickListener(v -> {
            if (checkInterface != null) {
                // Sends the requested state with the row's cart id, which the listener receives as
                // shopCarId.
                checkInterface.checkChild(groupPosition, childPosition, !product.isChecked(), product.getBiku_car_id());
            }
        });
        add.setOnClickListener(v -> {
            if (modifyCountInterface != null) {
                // The count view is passed so the listener can write the new number into it. The
                // checked flag is read from the bound product when the tap happens.
                modifyCountInterface.doIncrease(groupPosition, childPosition, count, product.isChecked());
            }
        });
        minus.setOnClickListener(v -> {
            if (modifyCountInterface != null) {
                modifyCountInterface.doDecrease(groupPosition, childPosition, count, product.isChecked());
            }
        });
        delete.setOnClickListener(v -> {
            if (deleteChildInterface != null) {
                deleteChildInterface.doDeleteChild(product, groupPosition, childPosition);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable, so input on a goods row comes only through the check box and
        // button listeners.
        return false;
    }

    /**
     * 复选框接口: the new state the user asked for.
     */
    public interface CheckInterface {
        /**
         * isChecked is the state the tap asks for, the negation of the current flag.
         */
        void checkGroup(int groupPosition, boolean isChecked);

        void checkChild(int groupPosition, int childPosition, boolean isChecked, String shopCarId);
    }

    /**
     * 数量增减接口
     */
    public interface ModifyCountInterface {
        /**
         * showCountView is the row's count TextView at the time of the tap.
         */
        void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);
    }

    /**
     * 删除子项接口
     */
    public interface DeleteChildInterface {
        void doDeleteChild(ProductInfo product, int groupPosition, int childPosition);
    }
}
