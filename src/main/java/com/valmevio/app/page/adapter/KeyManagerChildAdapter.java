/*
 * Lists UserKey entries as rows showing room text and state, colouring the state by whether it
 * equals "可用". Rows are reused through a holder stored in the view tag, so lookups happen only
 * when a row is first inflated.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmevio.app.R;
import com.valmevio.app.model.UserKey;

import java.util.List;

public class KeyManagerChildAdapter extends BaseAdapter {

    private List<UserKey> list;
    private Context context;

    public KeyManagerChildAdapter(Context context,
                                  List<UserKey> list) {
        this.context = context;
        this.list = list;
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
        // The item id is the position, so it follows the slot rather than the key.
        return position;
    }
    class ViewHolder {
        TextView tv_child_name;
        TextView tv_child_status;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and tagged with its holder only when no view is offered for reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.key_child_gv_item, parent, false);
            viewHolder.tv_child_name = (TextView) convertView.findViewById(R.id.tv_child_name);
            viewHolder.tv_child_status = (TextView) convertView.findViewById(R.id.tv_child_status);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.tv_child_name.setText(list.get(position).getRoomMsg());
        viewHolder.tv_child_status.setText(list.get(position).getUserState());
        // Only the exact text "可用" is shown in #2ca23d, and any other state is red. Both branches
        // set the colour because a reused row keeps its last one; a null state makes equals throw
        // here.
        if (list.get(position).getUserState().equals("可用")) {
            viewHolder.tv_child_status.setTextColor(Color.parseColor("#2ca23d"));
        } else {
            viewHolder.tv_child_status.setTextColor(Color.RED);
        }

        return convertView;
    }

}
