/*
 * Shows each car from a MineCarListEvent in a RecyclerView row with two labelled lines: the plate
 * code and the creation time. A null date is shown as a fixed fallback word.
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
import com.valmevio.app.event.MineCarListEvent;

import java.util.List;

public class MineCarAdapter extends RecyclerView.Adapter<MineCarAdapter.ViewHolder> {
    private Context context;
    private List<MineCarListEvent.MineCarInfo> mineCarBeans;
    public MineCarAdapter(Context context, List<MineCarListEvent.MineCarInfo> mineCarBeans) {
        this.context = context;
        this.mineCarBeans = mineCarBeans;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).
                inflate(R.layout.adapter_mine_car, viewGroup, false));
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.tv_name.setText("车牌号：" + mineCarBeans.get(i).getCode());
        // A null date is replaced by the fixed fallback label; otherwise the date string appears
        // after the prefix exactly as given.
        viewHolder.tv_time.setText("创建时间：" + (mineCarBeans.get(i).getDate() == null ? "临时" : mineCarBeans.get(i).getDate()));

    }
    @Override
    public int getItemCount() {
        // One row per car entry in the list passed to the constructor.
        return mineCarBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_time;
        public ViewHolder(@NonNull View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_time = view.findViewById(R.id.tv_time);
        }
    }
}
