/*
 * Shows a list of goods orders in a RecyclerView, one row per entry of the list passed to the
 * constructor. Each row is inflated from item_estates_goods_list, its five text views are looked
 * up once in ViewHolder, and onBindViewHolder fills them from the bean at that position. The list
 * is kept by reference, so later changes made by the caller appear once the adapter is notified.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmevio.app.R;
import com.valmevio.app.model.EstatesGoodsListBean;

import java.text.DecimalFormat;
import java.util.List;

public class EstatesGoodsListAdapter extends RecyclerView.Adapter<EstatesGoodsListAdapter.ViewHolder> {

    private Context context;
    private List<EstatesGoodsListBean.DataBean> list;


    public EstatesGoodsListAdapter(Context context, List<EstatesGoodsListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_estates_goods_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tv_goods_name.setText(list.get(position).getOrderName());
        holder.tv_goods_shop.setText(list.get(position).getShopName());
        // Appending an empty string turns the count into text before it is handed to setText.
        holder.tv_goods_count.setText(list.get(position).getCount() + "");
        DecimalFormat df = new DecimalFormat("0.00");
        // The price is stored in hundredths, so dividing by 100.00 and formatting with two
        // decimals turns 1234 into "12.34元".
        holder.tv_goods_price.setText(df.format(list.get(position).getPrice()  /100.00) + "元");
        holder.tv_goods_time.setText(list.get(position).getOrderTime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_goods_name, tv_goods_shop, tv_goods_count, tv_goods_price, tv_goods_time;

        public ViewHolder(@NonNull View view) {
            super(view);
            tv_goods_name = view.findViewById(R.id.tv_goods_name);
            tv_goods_shop = view.findViewById(R.id.tv_goods_shop);
            tv_goods_count = view.findViewById(R.id.tv_goods_count);
            tv_goods_price = view.findViewById(R.id.tv_goods_price);
            tv_goods_time = view.findViewById(R.id.tv_goods_time);
        }
    }
}
