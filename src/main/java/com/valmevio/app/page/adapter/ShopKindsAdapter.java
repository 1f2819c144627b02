/*
 * Lists goods categories as text rows, each highlighted white when its model is flagged as
 * selected and grey otherwise. Rows reuse a cached holder kept in the view's tag. The selection
 * lives in the models, so a changed highlight appears only after the list redraws its rows.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmevio.app.R;
import com.valmevio.app.model.ShopKindsModel;

import java.util.List;

public class ShopKindsAdapter extends BaseAdapter {

    private Context context;
    private List<ShopKindsModel.DataBean> list;


    public ShopKindsAdapter(Context context, List<ShopKindsModel.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated against the parent without attaching to it, so the row keeps the layout
            // parameters declared in its XML.
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_kinds_item, parent, false);
            viewHolder.tv_kinds = (TextView) convertView.findViewById(R.id.tv_kinds);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_kinds.setText(list.get(position).getGoodsType());
        // Both branches set the background, so a recycled row never keeps the previous category's
        // highlight.
        if (list.get(position).isIsselect()) {
            viewHolder.tv_kinds.setBackgroundColor(context.getResources().getColor(R.color.ycl_white));
        } else {
            viewHolder.tv_kinds.setBackgroundColor(context.getResources().getColor(R.color.ycl_center_grey));
        }

        return convertView;
    }

    /**
     * Caches the category text view of one row.
     */
    class ViewHolder {
        TextView tv_kinds;
    }
}
