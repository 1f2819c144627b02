package com.valmevio.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valmevio.app.R;
import com.valmevio.app.databinding.UiTaocanListItemBinding;
import com.valmevio.app.model.RoomModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Payment packages (套餐) of a room or parking space: name, price per cycle, content, and a check
 * mark on the package the screen marked selected.
 */
public class TaoCanListAdapter extends BaseAdapter {
    private Context context;
    private List<RoomModel> data;

    public TaoCanListAdapter(Context context, List<RoomModel> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Replaces the shown packages, so switching between room and car packages shows one set.
     */
    public void addData(List<RoomModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<RoomModel> getData() {
        return data;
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
        UiTaocanListItemBinding binding;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ui_taocan_list_item, parent, false);
            binding = UiTaocanListItemBinding.bind(convertView);
            convertView.setTag(binding);
        } else {
            binding = (UiTaocanListItemBinding) convertView.getTag();
        }
        RoomModel item = data.get(position);
        binding.tancanName.setText(item.getTitle());
        // Prices are in fen, so 2500 shows as "¥25.00元/" followed by the cycle.
        binding.tancanPrice.setText("¥" + new BigDecimal(item.getPrice() / 100.0).setScale(2, RoundingMode.HALF_UP)
                + "元/" + item.getZhouQi());
        binding.contentTv.setText(item.getPayContent());
        binding.selectImageView.setImageResource(item.isSelected() ? R.drawable.cb_select : R.drawable.cb_unselect);
        return convertView;
    }
}
