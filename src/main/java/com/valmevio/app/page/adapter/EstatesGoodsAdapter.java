/*
 * Lists EstatesGoodsBean.DataBean goods in a RecyclerView. Each card shows a Glide-loaded picture,
 * a name, a level passed to a StarView, a price and a note. Each card sends two callbacks to one
 * onItemClickListener: one for a tap on the whole card and one for the pay text. The listener must
 * be set before any tap, because both handlers call it directly.
 */
package com.valmevio.app.page.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmevio.app.R;
import com.valmevio.app.model.EstatesGoodsBean;
import com.valmevio.app.widget.StarView;

import java.text.DecimalFormat;
import java.util.List;

public class EstatesGoodsAdapter extends RecyclerView.Adapter<EstatesGoodsAdapter.ViewHolder> {
    private Context context;
    private List<EstatesGoodsBean.DataBean> list;
    private onItemClickListener itemClickListener;

    public void setOnItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public EstatesGoodsAdapter(Context context, List<EstatesGoodsBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_estrates_goods, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // One RequestOptions per bind uses the local mipmap both while loading and when the load
        // fails.
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.estrate);
        options.placeholder(R.mipmap.estrate);
        Glide.with(context).load(list.get(position).getGoodsUrl()).apply(options).into(holder.iv_estrates);
        holder.tv_estrates_name.setText(list.get(position).getGoodsName());
        // Passes the goods level straight to the StarView.
        holder.sv_estrates_star.StarVisibility(list.get(position).getGoodsLv());
        // The price is kept as an integer count of hundredths. Casting to double before dividing
        // keeps the fraction, and "0.00" always prints two decimals: 1999 shows "¥ 19.99" and 5
        // shows "¥ 0.05".
        holder.tv_estrates_price.setText("¥ " + new DecimalFormat("0.00").format((double)list.get(position).getGoodsPrice() / 100));
        // The card tap and the pay tap carry the same position to different callbacks.
        holder.itemView.setOnClickListener(view -> itemClickListener.itemClickListener(view, position));
        holder.tv_estrates_pay.setOnClickListener(view -> itemClickListener.itemPayClickListener(view, position));
        // An empty info string is replaced by the fixed default note, so the note view never shows
        // blank for empty info.
        holder.tv_estrates_mark.setText(list.get(position).getGoodsInfo().equals("") ? "预约后电话联系，上门服务" : list.get(position).getGoodsInfo());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_estrates;
        TextView tv_estrates_name, tv_estrates_price, tv_estrates_pay, tv_estrates_mark;
        StarView sv_estrates_star;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_estrates = itemView.findViewById(R.id.iv_estrates);
            tv_estrates_name = itemView.findViewById(R.id.tv_estrates_name);
            tv_estrates_mark = itemView.findViewById(R.id.tv_estrates_mark);
            tv_estrates_price = itemView.findViewById(R.id.tv_estrates_price);
            tv_estrates_pay = itemView.findViewById(R.id.tv_estrates_pay);
            sv_estrates_star = itemView.findViewById(R.id.sv_estrates_star);
        }
    }

    public interface onItemClickListener {
        void itemClickListener(View view, int position);
        void itemPayClickListener(View view, int position);
    }
}
