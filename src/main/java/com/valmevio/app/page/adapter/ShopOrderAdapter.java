/*
 * Binds order records to RecyclerView rows that show shop name, status text, item count, total
 * price, order name and image, and sends four kinds of taps to one listener. Each row's pay-status
 * string picks the status text and decides whether the pay and cancel buttons are visible. The
 * adapter keeps the caller's list reference, reads it on each bind, and calls the listener
 * directly on every click, so the listener is expected to be set first.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmevio.app.R;
import com.valmevio.app.model.OrderBean;

import java.util.List;

public class ShopOrderAdapter extends RecyclerView.Adapter<ShopOrderAdapter.ViewHolder> {

    public interface onItemClickListener {
    	
        /**
         * Called for a tap anywhere on the row that no child view consumes.
         */
        void itemClickListener(View view, int position);
        //店铺点击
        void itemShopClickListener(View view, int position);
        //支付
        void itemPayClickListener(View view, int position);

        /**
         * 取消支付
         *
         * @param view
         * @param position
         */

        void itemCancleClickListener(View view, int position);
    }


    private Context context;
    private List<OrderBean> list;

    /**
     * Single receiver for all four row callbacks; replaced by each call to setOnItemClickListener.
     */
    private onItemClickListener itemClickListener;

    public ShopOrderAdapter(Context context, List<OrderBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ShopOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopOrderAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.shop_order_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Tapping this shop name text fires the shop callback rather than the row callback.
        holder.tv_order_shopname.setText(list.get(position).getShopName());
        // Status is compared as a string, so "0" and "00" are distinct states; only "0" (awaiting
        // payment) shows the pay and cancel buttons.
        if (list.get(position).getPayStatus().equals("0")) {
            holder.tv_order_status.setText("等待付款");
            // Visibility is set in each branch because holders are recycled, and a row that showed
            // the buttons for an unpaid order would otherwise keep them for a paid one.
            holder.tv_order_pay.setVisibility(View.VISIBLE);
            holder.tv_order_cancle.setVisibility(View.VISIBLE);
        } else if (list.get(position).getPayStatus().equals("1")) {
            // Statuses "1", "-1", "00" and "11" each get their own status text and hide both
            // action buttons.
            holder.tv_order_status.setText("交易成功");
            holder.tv_order_pay.setVisibility(View.GONE);
            holder.tv_order_cancle.setVisibility(View.GONE);
        } else if (list.get(position).getPayStatus().equals("-1")) {
            holder.tv_order_status.setText("交易失败");
            holder.tv_order_pay.setVisibility(View.GONE);
            holder.tv_order_cancle.setVisibility(View.GONE);
        } else if (list.get(position).getPayStatus().equals("00")) {
            holder.tv_order_status.setText("取消订单");
            holder.tv_order_pay.setVisibility(View.GONE);
            holder.tv_order_cancle.setVisibility(View.GONE);
        } else if (list.get(position).getPayStatus().equals("11")) {
            holder.tv_order_status.setText("订单完成");
            holder.tv_order_pay.setVisibility(View.GONE);
            holder.tv_order_cancle.setVisibility(View.GONE);
        }
        // Shows the item count inside the surrounding fixed text, so a count of 3 reads as three
        // items in total.
        holder.tv_order_count.setText("共计" + list.get(position).getCount() + "件商品");
        // The price arrives as a string of hundredths, so "2550" parses to 2550.0 and shows as
        // "¥25.5" after the fixed total label; a non-numeric string makes parseDouble throw
        // NumberFormatException during the bind.
        double price = (Double.parseDouble(list.get(position).getPrice())) / 100;
        holder.tv_order_price.setText("合计：" + "¥" + price);
        holder.tv_order_name.setText(list.get(position).getOrderName());
        RequestOptions options= new RequestOptions();
        options.placeholder(R.drawable.default_icon_none);
        // The order image value is loaded as stored, with no base URL added, and the placeholder
        // shows while it loads.
        Glide.with(context).load(list.get(position).getOrderImg()).apply(options).into(holder.iv_order_head);

        // Each listener captures this bind's position, so the callback receives the index the row
        // had when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.itemClickListener(v, position);
            }
        });

        holder.tv_order_shopname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.itemShopClickListener(v, position);
            }
        });

        // The pay and cancel handlers are attached on every row but can only be tapped when status
        // "0" made the buttons visible.
        holder.tv_order_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.itemPayClickListener(v, position);
            }
        });
        holder.tv_order_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.itemCancleClickListener(v, position);
            }
        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's seven text and image views, looked up once when the row is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_order_shopname,tv_order_status, tv_order_name,tv_order_price,tv_order_count,
                tv_order_pay,tv_order_cancle;
        ImageView iv_order_head;

        public ViewHolder(View view) {
            super(view);
            tv_order_shopname = view.findViewById(R.id.tv_order_shopname);
            tv_order_status = view.findViewById(R.id.tv_order_status);
            tv_order_name = view.findViewById(R.id.tv_order_name);
            tv_order_price = view.findViewById(R.id.tv_order_price);
            tv_order_count = view.findViewById(R.id.tv_order_count);

            tv_order_pay = view.findViewById(R.id.tv_order_pay);
            tv_order_cancle = view.findViewById(R.id.tv_order_cancle);
            iv_order_head = view.findViewById(R.id.iv_order_head);
        }
    }


}
