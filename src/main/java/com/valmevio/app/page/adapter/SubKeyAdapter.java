package com.valmevio.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valmevio.app.R;
import com.valmevio.app.model.UserKey;

import java.util.List;

/**
 * 子钥匙列表: one row per sub-key with its holder, phone, end date and an on/off switch. A tap on
 * the switch reports the row's position to CnSelectState; the state itself is changed by the
 * caller.
 */
public class SubKeyAdapter extends BaseAdapter {

    private Context context;
    private List<UserKey> data;
    private CnSelectState cnSelectState;

    public SubKeyAdapter(Context context, List<UserKey> data) {
        this.context = context;
        this.data = data;
    }

    public void setCnSelectStateLis(CnSelectState cnSelectState) {
        this.cnSelectState = cnSelectState;
    }

    public List<UserKey> getData() {
        return data;
    }

    /**
     * Replaces the rows with the given keys, so positions match the caller's own copy of the list.
     */
    public void addData(List<UserKey> keys) {
        data.clear();
        data.addAll(keys);
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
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

    class ViewHolder {
        TextView name;
        TextView phone;
        TextView endTime;
        ImageView toggle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.sub_key_item, parent, false);
            viewHolder.name = convertView.findViewById(R.id.name_text);
            viewHolder.phone = convertView.findViewById(R.id.tips_text);
            viewHolder.endTime = convertView.findViewById(R.id.end_time);
            viewHolder.toggle = convertView.findViewById(R.id.toggle_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        UserKey userKey = data.get(position);
        // Keys read back from the cache have no holder name, so the room text stands in.
        viewHolder.name.setText(userKey.getProUserName() != null ? userKey.getProUserName() : userKey.getRoomMsg());
        viewHolder.phone.setText(userKey.getPhone() != null ? userKey.getPhone() : "");
        viewHolder.endTime.setText("到期时间：" + String.valueOf(userKey.getEndTime()).split(" ")[0]);
        viewHolder.toggle.setImageDrawable(ContextCompat.getDrawable(context,
                "可用".equals(userKey.getUserState()) ? R.drawable.toggle_open : R.drawable.toggle_close));
        viewHolder.toggle.setOnClickListener(v -> {
            if (cnSelectState != null) {
                cnSelectState.onSelectState(position);
            }
        });
        return convertView;
    }

    public interface CnSelectState {
        void onSelectState(int position);
    }
}
