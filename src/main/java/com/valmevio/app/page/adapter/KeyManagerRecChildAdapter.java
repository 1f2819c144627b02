/*
 * Shows each UserKey as one RecyclerView row: a title that appears only on row 0, and a GridView.
 * Each bind gives that GridView a new KeyManagerChildAdapter over a one-element view of the list,
 * so each row's grid shows only that row's key. Clicks on grid items go to an empty handler.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmevio.app.R;
import com.valmevio.app.model.UserKey;

import java.util.List;

/**
 * 钥匙管理界面子控件适配器
 */
public class KeyManagerRecChildAdapter extends RecyclerView.Adapter<KeyManagerRecChildAdapter.ChiledViewHolder> {
    private Context context;   //上下文
    private List<UserKey> list;  //数据集
    private onItemClickListener onItemClickListener; //接口回调
    private KeyManagerChildAdapter adapter; //子适配器
    /*构造方法*/
    public KeyManagerRecChildAdapter(Context context, List<UserKey> list) {
        this.context = context;
        this.list = list;
    }

    /*适配器点击事件接口回调*/
    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    @NonNull
    @Override
    public ChiledViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ChiledViewHolder(LayoutInflater.from(context).inflate(R.layout.key_child_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChiledViewHolder viewHolder, final int i) {
        // Unlike the parent adapter, the title depends only on the position and not on keyType, so
        // row 0 always shows it.
        if (i == 0) {
            viewHolder.tv_child.setVisibility(View.VISIBLE);  //只在第一行显示标题
        } else {  //其他行不显示标题
            viewHolder.tv_child.setVisibility(View.GONE);
        }
        // Every bind builds a new child adapter over this row's key only, so each key is shown once.
        // The field keeps only the adapter of the row bound most recently.
        adapter = new KeyManagerChildAdapter(context,list.subList(i, i + 1));
        viewHolder.gv_child.setAdapter(adapter);
        // Inside this handler the parameter i is the grid item's position, which shadows the row
        // position of the enclosing method.
        viewHolder.gv_child.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per key, so every key gets its own title slot and grid.
        return list.size();
    }

    class ChiledViewHolder extends RecyclerView.ViewHolder {
        TextView tv_child;
        GridView gv_child;
        public ChiledViewHolder(@NonNull View view) {
            super(view);
            tv_child = view.findViewById(R.id.tv_child);
            gv_child = view.findViewById(R.id.gv_child);
        }
    }

    /*接口定义  实现点击事件监听*/
    public interface onItemClickListener {
        void itemClickListener(View view, int position);
    }
}
