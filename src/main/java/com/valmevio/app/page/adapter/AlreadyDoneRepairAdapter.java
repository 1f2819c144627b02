/*
 * Supplies ListView rows for a list of RepairData, inflating one layout per row and reusing it
 * through a holder kept as the view's tag. getView binds no item fields, so every row shows the
 * layout as inflated. addData appends to the held list and redraws, while clearData empties it in
 * place without notifying.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmevio.app.R;
import com.valmevio.app.model.RepairData;

import java.util.List;

public class AlreadyDoneRepairAdapter extends BaseAdapter {
    private Context context;
    private List<RepairData> data;

    public AlreadyDoneRepairAdapter(Context context, List<RepairData> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder viewHolder;
        // Only new rows are inflated; a recycled view is returned as it is, since nothing is set
        // per position.
        if (convertView == null) {
            viewHolder = new MyViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ui_alredy_done_repair_item, null);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }
        return convertView;
    }

    public static class MyViewHolder {
        private ImageView img;
        private TextView text;

    }

    public void clearData() {
        if (null != data) {
            data.clear();
        }
    }

    /**
     * Appends to the list given at construction, so that list must accept additions.
     */
    public void addData(List<RepairData> addData) {
        data.addAll(addData);
        notifyDataSetChanged();
    }
}
