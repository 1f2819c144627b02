/*
 * Backs a ListView of saved addresses. Each row shows the name, phone and address from an
 * AddressModel, marks the default entry with the selected checkbox drawable, and sends taps to one
 * OnChangeDefauleLis callback. The adapter reads straight from the list it holds, so rows change
 * in two ways: addData swaps in a new list and redraws, and clearData empties the current list
 * without redrawing. Row views are recycled through a MyViewHolder stored as the view's tag.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valmevio.app.R;
import com.valmevio.app.model.AddressModel;
import com.valmevio.app.util.Logger;

import java.util.List;

public class AddressListAdapter extends BaseAdapter {
    private Context context;
    private List<AddressModel> data;
    private final LayoutInflater inflater;
    /**
     * The single receiver for select, edit and delete taps; while it is unset, every tap does
     * nothing.
     */
    private OnChangeDefauleLis onChangeDefauleLis;

    public AddressListAdapter(Context context, List<AddressModel> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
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
        // The row index doubles as the id, so an id follows the position and not the address once
        // the data changes.
        return position;
    }

    @Override
    public View getView(final int position,  View convertView, ViewGroup parent) {
        MyViewHolder viewHolder;
        final AddressModel addressModel = data.get(position);
        // The first use of a row view inflates the layout and caches its child lookups in a holder
        // tag, so recycled views skip the findViewById calls.
        if (convertView == null) {
            viewHolder = new MyViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ui_address_list_item, null);
            viewHolder.road_name = (TextView) convertView.findViewById(R.id.road_name);
            viewHolder.addressLayout = (RelativeLayout) convertView.findViewById(R.id.addressLayout);
            viewHolder.phone_number = (TextView) convertView.findViewById(R.id.phone_number);
            viewHolder.address_tv = (TextView) convertView.findViewById(R.id.address_tv);
            viewHolder.is_used_icon = (ImageView) convertView.findViewById(R.id.is_used_icon);
            viewHolder.edit_layout = convertView.findViewById(R.id.edit_layout);
            viewHolder.delete_layout = convertView.findViewById(R.id.delete_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }
        viewHolder.road_name.setText(addressModel.getName());
        viewHolder.phone_number.setText(addressModel.getPhone());
        viewHolder.address_tv.setText(addressModel.getAddress());
        // Both branches set the drawable because a recycled row may still show the icon of the
        // item it held before.
        if (addressModel.isDefault_()) {
            viewHolder.is_used_icon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.cb_select));
        }else{
            viewHolder.is_used_icon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.cb_unselect));
        }
        // Only rows that are not the default take a tap that asks to make them default. The else
        // branch clears any listener a recycled row still carries, so tapping the current default
        // sends no onChange.
        if (!addressModel.isDefault_()) {
            viewHolder.addressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onChangeDefauleLis!=null){
                        Logger.e("is_used_icon----");
                        onChangeDefauleLis.onChange(addressModel.getId());
                    }

                }
            });
        } else {
            viewHolder.addressLayout.setOnClickListener(null);
        }
        // Edit and delete listeners are rebound on every call so the captured addressModel matches
        // the row now shown.
        viewHolder.edit_layout.setOnClickListener(v -> {
            if (onChangeDefauleLis != null) {
                onChangeDefauleLis.onEdit(addressModel.getId());
            }
        });

        viewHolder.delete_layout.setOnClickListener(v -> {
            if (onChangeDefauleLis != null) {
                onChangeDefauleLis.onDelete(addressModel.getId());
            }
        });

        return convertView;
    }

    /**
     * Empties the held list in place without notifying. The list given to the constructor is the
     * same object, so the caller's list is emptied too, and the caller must refresh the view.
     */
    public void clearData() {
        if (null != data) {
            data.clear();
        }
    }

    public static class MyViewHolder {
        public TextView road_name;
        public TextView phone_number;
        public TextView address_tv;
        public ImageView is_used_icon;
        public RelativeLayout addressLayout;
        private LinearLayout edit_layout;
        private LinearLayout delete_layout;
    }

    /**
     * Stores the passed list itself rather than a copy, so later changes to that list appear on
     * the next redraw.
     */
    public void addData(List<AddressModel> data){
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnChangeDefauleLis(AddressListAdapter.OnChangeDefauleLis onChangeDefauleLis) {
        this.onChangeDefauleLis = onChangeDefauleLis;
    }

    /**
     * Each callback receives the AddressModel id of the tapped row.
     */
    public interface OnChangeDefauleLis {
        void onChange(String id);
        void onEdit(String id);
        void onDelete(String id);
    }
}
