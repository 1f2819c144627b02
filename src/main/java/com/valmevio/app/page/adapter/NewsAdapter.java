/*
 * Shows news entries in a RecyclerView, one per row, with a title, a labelled insert time and an
 * image loaded by Glide. An error icon is used as the placeholder. A tap on a row sends the view
 * and its position to a listener that must be set beforehand.
 */
package com.valmevio.app.page.adapter;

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
import com.valmevio.app.model.NewsContentModel;

import java.util.List;

/**
 * 最新消息列表适配器
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    private Context context;
    private List<NewsContentModel.ContentBean> list; //数据
    private onItemClickListener onItemClickListener; //实现点击接口

    //构造方法
    public NewsAdapter(Context context, List<NewsContentModel.ContentBean> list) {
        this.context = context;
        this.list = list;
    }
    //设置点击监听
    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    @NonNull
    @Override
    public NewsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new NewsAdapter.ViewHolder(LayoutInflater.from(context).
                inflate(R.layout.news_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.tv_news_title.setText(list.get(i).getTittle());
        viewHolder.tv_news_detail.setText("时间：" + list.get(i).getInsertTime());
        RequestOptions options = new RequestOptions();
        // This drawable is a placeholder, so it is shown while the image loads, not only when
        // loading fails.
        options.placeholder(R.mipmap.ic_error);
        Glide.with(context).load(list.get(i).getImg()).apply(options).into(viewHolder.iv_news_img);
        viewHolder.itemView.setOnClickListener(v -> {
            // The position i is captured at bind time, so the listener gets the position the row
            // had when it was last bound.
            onItemClickListener.itemClockListener(v, i);
        });
    }

    @Override
    public int getItemCount() {
        // One row per content entry in the list given to the constructor.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_news_title;
        TextView tv_news_detail;
        ImageView iv_news_img;

        public ViewHolder(@NonNull View view) {
            super(view);
            tv_news_title = view.findViewById(R.id.tv_news_title);
            tv_news_detail = view.findViewById(R.id.tv_news_detail);
            iv_news_img = view.findViewById(R.id.iv_news_img);
        }
    }

    public interface onItemClickListener {
        void itemClockListener(View view, int position);
    }
}
