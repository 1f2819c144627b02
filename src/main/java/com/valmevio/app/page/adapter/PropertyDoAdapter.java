/*
 * Feeds a grid with one text cell per PropertyDoBean, showing its floor number through
 * String.valueOf. Positions double as item ids, and the list is read in place, so its owner must
 * notify after changing it.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmevio.app.R;
import com.valmevio.app.model.PropertyDoBean;

import java.util.List;

/**
 * Floor buttons of the staff device panel, one grid cell per floor number.
 */
public class PropertyDoAdapter extends BaseAdapter {

    private List<PropertyDoBean> list;
    private Context context;

    public PropertyDoAdapter(List<PropertyDoBean> list, Context context) {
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
            // Recycled cells are reused as they are, because the text is set again below for every
            // position. The layout root must be a TextView for the cast.
            convertView = LayoutInflater.from(context).inflate(R.layout.floor_grid_item, parent, false);
        }
        ((TextView) convertView).setText(String.valueOf(list.get(position).getFloor()));
        return convertView;
    }
}
