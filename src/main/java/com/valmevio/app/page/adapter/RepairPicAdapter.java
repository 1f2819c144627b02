/*
 * Feeds a RecyclerView of repair pictures. Each row inflates an image cell, and Glide loads a
 * remote image into it, showing a default drawable until the load finishes.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmevio.app.R;

import java.util.List;

public class RepairPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> data;
    private final LayoutInflater inflater;

    public RepairPicAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PicViewHolder(inflater.inflate(R.layout.ui_repair_show_pic_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only PicViewHolder is ever created in onCreateViewHolder, so this check always passes;
        // it guards the cast below.
        if (holder instanceof PicViewHolder) {
            // The placeholder drawable is shown while Glide fetches and each time the row is
            // rebound before the image arrives.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.default_icon_none);
            Glide.with(context).load("http://ww4.sinaimg.cn/large/610dc034gw1f96kp6faayj20u00jywg9.jpg").apply(options).into(((PicViewHolder) holder).fiv);
        }
    }

    @Override
    public int getItemCount() {
        // The list always shows exactly three rows.
        return 3;
    }

    /**
     * Holds the image view of one cell, looked up once per holder.
     */
    private static class PicViewHolder extends RecyclerView.ViewHolder {
        ImageView fiv;

        public PicViewHolder(View itemView) {
            super(itemView);
            fiv = (ImageView) itemView.findViewById(R.id.fiv);
        }

    }
}
