/*
 * Lists the room text of each UserKey in a BaseAdapter. Each row is a single TextView that is
 * found once and stored in the row view's tag, so recycled views skip the lookup.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmevio.app.R;
import com.valmevio.app.model.UserKey;

import java.util.List;

public class KeyPupAdapter extends BaseAdapter {
    private List<UserKey> data; //数据
    private Context context; //上下文
    public KeyPupAdapter(Context context, List<UserKey> data) {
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
        // The id is simply the position, so ids are not stable across changes to the list.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        MyViewHolder myViewHolder;
        // A new layout is inflated only when the list has no recycled view to offer. Otherwise the
        // holder stored in the tag is reused.
        if (convertView == null) {
            myViewHolder = new MyViewHolder();
            convertView = LayoutInflater.from(context).
                    inflate(R.layout.ui_pup_list_item, null);
            myViewHolder.text = (TextView) convertView.
                    findViewById(R.id.name_text);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }
        // Runs for both new and recycled views, so a reused view always shows the text for
        // position i.
        myViewHolder.text.setText(data.get(i).getRoomMsg());
        return convertView;
    }

    public static class MyViewHolder {
        private TextView text;
    }
}
