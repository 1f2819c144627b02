/*
 * Binds a list of goods records to RecyclerView rows that show an image, a name and a price, and
 * passes taps to one registered listener. The adapter keeps the caller's list reference and reads
 * it on every bind and count, so the caller's later edits to that list appear once the adapter is
 * notified. Both row taps and add-icon taps go to the same listener object, which clicks call
 * directly and so is expected to be set before rows are tapped.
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
import com.valmevio.app.model.ShopListGoodsModel;

import java.util.List;

public class ShopListGoodsAdapter extends RecyclerView.Adapter<ShopListGoodsAdapter.ViewHolder> {

    /**
     * Both callbacks receive the tapped view and the row position as it was at bind time.
     */
    public interface onItemClickListener {
        void ItemClickListener(View view, int position);

        void ItemAddClickListener(View view, int position);
    }

    private Context context;
    private List<ShopListGoodsModel.DataBean> list;
    private onItemClickListener itemClickListener;

    /**
     * Despite its name, this registers the listener for whole-row taps as well as add-icon taps.
     */
    public void setOnItemAddClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ShopListGoodsAdapter(Context context, List<ShopListGoodsModel.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ShopListGoodsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attach set to false applies the parent's layout params
        // while leaving attachment to RecyclerView.
        return new ShopListGoodsAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.shop_goods_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        RequestOptions options = new RequestOptions().placeholder(R.drawable.default_icon_none);
        // The record's image path is appended to a fixed base URL, and the placeholder drawable
        // shows while the image loads.
        Glide.with(context).load("https://oss.example/" + list.get(position).getBiku_goods_img1()).apply(options).into(holder.iv_shop_head);
        holder.tv_shop_name.setText(list.get(position).getBiku_goods_name());
        // The stored price is in hundredths; the cast makes this a floating division, so 1999
        // gives 19.99 shown as "¥ 19.99", and 1900 gives "¥ 19.0".
        double price = ((double) list.get(position).getBiku_goods_shop_price()) / 100;
        holder.tv_shop_price.setText("¥ " + price);
        // Listeners are rebuilt on every bind and capture this bind's position, so a recycled
        // holder never reports the index of the item it showed before.
        holder.iv_shop_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.ItemAddClickListener(v, position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.ItemClickListener(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the four child views once per inflated row so binds only set data.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_shop_head, iv_shop_add;
        TextView tv_shop_name, tv_shop_price;

        public ViewHolder(View view) {
            super(view);
            iv_shop_head = view.findViewById(R.id.iv_shop_head);
            iv_shop_add = view.findViewById(R.id.iv_shop_add);
            tv_shop_name = view.findViewById(R.id.tv_shop_name);
            tv_shop_price = view.findViewById(R.id.tv_shop_price);
        }
    }
}
