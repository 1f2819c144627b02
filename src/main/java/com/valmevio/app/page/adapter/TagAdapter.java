/*
 * Supplies tag views to a FlowTagLayout, one text view per item holding String.valueOf(item). The
 * items live in the adapter's own list, which is always refilled as a whole.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmevio.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags of a FlowTagLayout (goods specs): one tag_item text per item.
 */
public class TagAdapter<T> extends BaseAdapter {

    private final Context context;
    private final List<T> data = new ArrayList<>();

    public TagAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the tags with the given items. */
    public void onlyAddAll(List<T> list) {
        // Clearing first makes this a replacement, so calling it twice with the same list shows
        // each tag once.
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh view on every call and ignores convertView, so nothing from an earlier
        // tag carries over.
        TextView tag = (TextView) LayoutInflater.from(context).inflate(R.layout.tag_item, parent, false);
        tag.setText(String.valueOf(data.get(position)));
        return tag;
    }
}
