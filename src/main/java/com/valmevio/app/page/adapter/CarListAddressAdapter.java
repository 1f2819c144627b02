/*
 * ListView adapter for CarPostionModel entries that shows each entry's name and time. Views are
 * recycled through a MyViewHolder held in the view's tag. It has no methods to change the data, so
 * the list given to the constructor is the only data source.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmevio.app.R;
import com.valmevio.app.model.CarPostionModel;

import java.util.List;

public class CarListAddressAdapter extends BaseAdapter {

    private Context context;
    private List<CarPostionModel> data;
    private LayoutInflater inflater;

    public CarListAddressAdapter(Context context, List<CarPostionModel> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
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
        // The position serves as the id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder viewHolder;
        // A missing convertView means a fresh row is inflated and its text views are cached;
        // otherwise the cached holder is reused.
        if (null == convertView) {
            viewHolder = new MyViewHolder();
            convertView = inflater.inflate(R.layout.adapater_mine_car_item, null);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.nameText);
            viewHolder.timeText = convertView.findViewById(R.id.timeText);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }
        CarPostionModel mineCarBean = data.get(position);
        // A null entry skips binding entirely, so a recycled view keeps the text of the row it
        // showed before.
        if (mineCarBean != null) {
            String text = mineCarBean.getName();
            viewHolder.nameText.setText(text);
            // A null time clears the time text.
            if (mineCarBean.getTime() != null) {
                viewHolder.timeText.setText(mineCarBean.getTime());
            } else {
                viewHolder.timeText.setText("");
            }
        }
        return convertView;
    }

    public static class MyViewHolder {
        public TextView nameText;
        public TextView timeText;
    }
}
