/*
 * Shows a row of goods-type tabs, each with an image and a name, and marks every tab whose bean
 * reports isSelect with an underline, bold text and an accent colour. Selection lives in the
 * beans: the adapter only reads it. A tap is passed to the listener with the view and position, so
 * the caller can change the flags and refresh.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmevio.app.R;
import com.valmevio.app.model.HomeTypeBean;

import java.util.List;

public class HomeTypeAdapter extends RecyclerView.Adapter<HomeTypeAdapter.ViewHolder> {
    private List<HomeTypeBean.DataBean> list;
    private Context context;
    private onItemClickListener onItemClickListener;

    public HomeTypeAdapter(List<HomeTypeBean.DataBean> models,
                           Context context) {
        this.list = models;
        this.context = context;
    }

    public void setOnItemClickListener(onItemClickListener clickListener) {
        onItemClickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeTypeAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_home_type, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RequestOptions options = new RequestOptions();
        // The same image is used as placeholder and error picture, so a failed load looks the same
        // as one that has not finished.
        options.placeholder(R.mipmap.type_error);
        options.error(R.mipmap.type_error);
        Glide.with(context).load(list.get(position).getGoodsTypeImg()).apply(options).into(holder.iv_type);
        holder.tv_type.setText(list.get(position).getGoodsType());
        // Set on every bind so that the captured position matches the entry shown in the reused
        // holder.
        holder.itemView.setOnClickListener(v -> onItemClickListener.itemClick(v,position));
        // Both branches set visibility, weight and colour, because a recycled holder would
        // otherwise keep the selected look of the row it showed last. setFakeBoldText changes the
        // shared paint, so it has to be turned off explicitly.
        if (list.get(position).isSelect()) {
            holder.v_line.setVisibility(View.VISIBLE);
            holder.tv_type.getPaint().setFakeBoldText(true);
            holder.tv_type.setTextColor(Color.parseColor("#ff6000"));
        }else {
            holder.v_line.setVisibility(View.INVISIBLE);
            holder.tv_type.setTextColor(Color.BLACK);
            holder.tv_type.getPaint().setFakeBoldText(false);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Views are found once per inflated row and kept for every later bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_type;
        TextView tv_type;
        View v_line;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_type = itemView.findViewById(R.id.iv_type);
            tv_type = itemView.findViewById(R.id.tv_type);
            v_line = itemView.findViewById(R.id.v_line);
        }
    }

    public interface onItemClickListener {
        void itemClick(View v, int position);
    }
}
