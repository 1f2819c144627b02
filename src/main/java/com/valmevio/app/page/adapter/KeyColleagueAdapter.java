/*
 * Feeds a grid with one text cell per KeyColleagueBean, showing its floor name. The list is held
 * by reference, so changes the caller makes show once it notifies the adapter.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmevio.app.R;
import com.valmevio.app.model.KeyColleagueBean;

import java.util.List;

/**
 * 一键通行楼层: one grid cell per floor number.
 */
public class KeyColleagueAdapter extends BaseAdapter {

    private List<KeyColleagueBean> list;
    private Context context;

    public KeyColleagueAdapter(List<KeyColleagueBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A cell is inflated only when the grid offers no recycled one. The root of
            // floor_grid_item must itself be a TextView, because the next line casts the whole
            // cell to one.
            convertView = LayoutInflater.from(context).inflate(R.layout.floor_grid_item, parent, false);
        }
        ((TextView) convertView).setText(String.valueOf(list.get(position).getFloorname()));
        return convertView;
    }
}
