/*
 * Renders property-fee and parking-fee items as cards. Icon, type label, location text and card
 * background are chosen from whether the item is a property fee and from its status and time
 * fields. The pay and list actions on each card both report to the single listener set through
 * setOnClickListener, passing the tapped view and the position. The listener therefore tells the
 * two actions apart by the view it receives.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmevio.app.R;
import com.valmevio.app.model.PropertyCarBean;

import java.util.List;

public class PropertycarAdapter extends RecyclerView.Adapter<PropertycarAdapter.ViewHolder> {
    private Context context;
    private List<PropertyCarBean> list;
    /**
     * Has to be set before any action is tapped, because the handlers call it without a null
     * check.
     */
    private onClickListener clickListener;

    public void setOnClickListener(onClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public PropertycarAdapter(Context context, List<PropertyCarBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.propertycar_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Property items show their name as the location, while parking items prefix the name with
        // the parking-space-number label.
        if (list.get(position).isIspro()) {
            viewHolder.iv_item_type.setImageResource(R.mipmap.item_home);
            viewHolder.tv_item_type.setText("物业费");
            viewHolder.tv_item_location.setText(list.get(position).getName());
        } else {
            viewHolder.iv_item_type.setImageResource(R.mipmap.item_car);
            viewHolder.tv_item_type.setText("车位费");
            viewHolder.tv_item_location.setText("车位号："+list.get(position).getName());
        }

        viewHolder.tv_item_time.setText(list.get(position).getTime());
        // a negative remaining-days count means the fee is in arrears
        if (list.get(position).getStatus().equals("剩余天数")) {
            // When the status is the remaining-days label, the time must parse as an integer or
            // parseInt throws. A time of "-3" gives the arrears background, and "0" or "12" gives
            // the normal one. A null status throws on the equals call above.
            if (Integer.parseInt(list.get(position).getTime()) < 0) {
                if (list.get(position).isIspro()) {
                    viewHolder.ll_property_time.setBackgroundResource(R.mipmap.propertybg_arrears);
                } else {
                    viewHolder.ll_property_time.setBackgroundResource(R.mipmap.carbg_arrears);
                }
            } else {
                if (list.get(position).isIspro()) {
                    viewHolder.ll_property_time.setBackgroundResource(R.mipmap.propertybg);
                } else {
                    viewHolder.ll_property_time.setBackgroundResource(R.mipmap.carbg);
                }
            }
        } else {
            // Any other status gets the arrears background, whatever the time value is.
            if (list.get(position).isIspro()) {
                viewHolder.ll_property_time.setBackgroundResource(R.mipmap.propertybg_arrears);
            } else {
                viewHolder.ll_property_time.setBackgroundResource(R.mipmap.carbg_arrears);
            }
        }
        // The status text itself is shown as the label beside the time.
        viewHolder.tv_item_status.setText(list.get(position).getStatus());
        // Pay and list taps go to the same callback with the same position, so the callback must
        // tell them apart from the view passed in.
        viewHolder.tv_item_pay.setOnClickListener(v -> clickListener.onClick(v,position));
        viewHolder.tv_item_pay.setOnClickListener(v -> clickListener.onClick(v,position));
        viewHolder.tv_item_list.setOnClickListener(v -> clickListener.onClick(v,position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the card's child views once per created holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_property_time;
        private RelativeLayout rl_bg;
        private TextView tv_item_type;
        private TextView tv_item_location;
        private TextView tv_item_time;
        private TextView tv_time_time;
        private ImageView iv_item_type;
        private TextView tv_item_pay;
        private TextView tv_item_status;
        private TextView tv_item_list;


        public ViewHolder(View itemView) {
            super(itemView);
            ll_property_time = (LinearLayout) itemView.findViewById(R.id.ll_property_time);
            rl_bg = (RelativeLayout) itemView.findViewById(R.id.rl_bg);
            tv_item_type = (TextView) itemView.findViewById(R.id.tv_item_type);
            tv_item_location = (TextView) itemView.findViewById(R.id.tv_item_location);
            tv_item_time = (TextView) itemView.findViewById(R.id.tv_item_time);
            tv_time_time = (TextView) itemView.findViewById(R.id.tv_time_time);
            iv_item_type = (ImageView) itemView.findViewById(R.id.iv_item_type);
            tv_item_pay = (TextView) itemView.findViewById(R.id.tv_item_pay);
            tv_item_status = (TextView) itemView.findViewById(R.id.tv_item_status);
            tv_item_list = (TextView) itemView.findViewById(R.id.tv_item_list);
        }
    }

    public interface onClickListener {
        void onClick(View v,int p);
    }
}
