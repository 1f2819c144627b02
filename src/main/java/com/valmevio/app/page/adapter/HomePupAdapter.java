/*
 * Lists XiaoQuItem entries as one text row each in a BaseAdapter. getView reuses recycled rows by
 * keeping a MyViewHolder in the row's tag, so the TextView is looked up only when a row is first
 * inflated.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmevio.app.R;
import com.valmevio.app.model.HomeInfoModel;

import java.util.List;

public class HomePupAdapter extends BaseAdapter {

    private List<HomeInfoModel.DataBean.XiaoQuItem> data;
    private Context context;

    public HomePupAdapter(Context context, List<HomeInfoModel.DataBean.XiaoQuItem> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so an item's id changes if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyViewHolder holder;
        if (view == null) {
            holder = new MyViewHolder();
            // Inflated with a null parent, so layout params set on the row's root in the layout
            // file are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.ui_pup_list_item, null);
            holder.text = (TextView) view.findViewById(R.id.name_text);
            view.setTag(holder);

        }else {
            holder = (MyViewHolder) view.getTag();
        }

        HomeInfoModel.DataBean.XiaoQuItem position = data.get(i);
        // Joins four fields with hyphens; for example, name A, louYu 3, danYuan 2 and room 101
        // give "A-3-2-101".
        holder.text.setText(position.getName() + "-" + position.getLouYu() + "-" + position.getDanYuan() + "-" + position.getRoom());
        return view;
    }

    public static class MyViewHolder {
        private TextView text;
    }
}
