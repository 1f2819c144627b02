/*
 * Shows building and unit names as RecyclerView tiles, each with the building name followed
 * directly by the unit name. Each bean's isIs flag picks the highlighted colours, and a tap passes
 * the tile's position to the listener. To move the highlight, the owner changes the flags and
 * refreshes the list.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valmevio.app.R;
import com.valmevio.app.model.UpdatePersonBean;

import java.util.List;

/**
 * Unit tiles (building + unit name). The selected tile (isIs) is drawn highlighted; a tap reports
 * the bound position to itemClickListener.
 */
public class UpdatePersonAdapter extends RecyclerView.Adapter<UpdatePersonAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference; changes the caller makes appear only after a notify call.
     */
    private List<UpdatePersonBean.DataBean> list;
    private itemClickListener listener;

    public UpdatePersonAdapter(Context context, List<UpdatePersonBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(itemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // update_person_item must contain the name_text view that the holder looks up.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.update_person_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UpdatePersonBean.DataBean bean = list.get(position);
        // The two names are joined with no separator: building "A" and unit "1" show as "A1".
        holder.name.setText(bean.getLouyuName() + bean.getDanyuanName());
        // Both branches set the colours, so a recycled tile never keeps the previous selection.
        if (bean.isIs()) {
            holder.name.setBackgroundColor(ContextCompat.getColor(context, R.color.title_color));
            holder.name.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.name.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.name.setTextColor(ContextCompat.getColor(context, R.color.shop_title));
        }
        // The listener field is read when the tap happens, so it may be set after binding. The
        // position passed is the one from this bind.
        holder.itemView.setOnClickListener(v -> listener.click(v, position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name_text);
        }
    }

    public interface itemClickListener {
        void click(View view, int position);
    }
}
