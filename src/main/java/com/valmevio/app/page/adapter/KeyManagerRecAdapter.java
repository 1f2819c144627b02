/*
 * Shows a list of UserKey entries in a RecyclerView. Only keys whose keyType is 0 are visible;
 * every other row stays in the adapter but has its item view set to GONE. The header block (ll,
 * tv_main, tv_remarks) appears only on the first visible row, which firstShownIndex finds by
 * scanning the list from the start on every bind. The rename and IC buttons pass the clicked view
 * and the row position to one outer listener, and that listener must be set before any row is
 * clicked.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valmevio.app.R;
import com.valmevio.app.model.UserKey;

import java.util.List;

/**
 * 钥匙管理界面父控件适配器
 */
public class KeyManagerRecAdapter extends RecyclerView.Adapter<KeyManagerRecAdapter.MainViewHolder> {
    private Context context;   //上下文
    /**
     * Held by reference; getItemCount and every bind read it directly, so outside changes show up
     * after the RecyclerView is notified.
     */
    private List<UserKey> list;  //数据集
    private onItemClickListener onItemClickListener; //接口回调
    private KeyManagerChildAdapter adapter; //子适配器
    /*构造方法*/
    public KeyManagerRecAdapter(Context context, List<UserKey> list) {
        this.context = context;
        this.list = list;
    }
    /*适配器点击事件接口回调*/
    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The inflated view gets layout params from the parent but is not attached to it, because
        // the RecyclerView attaches row views itself.
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.key_main_item, viewGroup, false));
    }
    @Override
    public void onBindViewHolder(@NonNull MainViewHolder viewHolder, final int i) {
        // Both branches set every header view because holders are recycled. A holder that showed
        // the header may later show another row and must hide the header again.
        if (i == firstShownIndex()) { //只让第一个显示的行显示标题部分
            // For example, with key types [1, 0, 0], firstShownIndex returns 1, so row 1 gets the
            // header, row 2 does not, and row 0 is hidden entirely.
            viewHolder.tv_main.setVisibility(View.VISIBLE);
            viewHolder.tv_remarks.setVisibility(View.VISIBLE);
            viewHolder.ll.setVisibility(View.VISIBLE);
        } else {  //其余行全部不显示
            viewHolder.ll.setVisibility(View.GONE);
            viewHolder.tv_remarks.setVisibility(View.GONE);
            viewHolder.tv_main.setVisibility(View.GONE);
        }
        //keyType为0时显示该项，否则隐藏
        if (list.get(i).getKeyType() == 0) {
            // Visibility is set in both branches so that a recycled holder which was hidden
            // becomes visible again.
            viewHolder.itemView.setVisibility(View.VISIBLE);
            // The name is set only on visible rows, so a hidden row may keep stale text from its
            // last use.
            viewHolder.tv_key_name.setText(list.get(i).getRoomMsg());
        } else {
            viewHolder.itemView.setVisibility(View.GONE);
        }
        /*修改钥匙名，将点击事件回调给外部处理*/
        viewHolder.tv_key_manager.setOnClickListener(v -> onItemClickListener.itemClickListener(v, i));
        /*IC按钮点击，将点击事件回调给外部处理*/
        viewHolder.tv_key_ic.setOnClickListener(v -> {
            // Both click lambdas capture the position i from bind time, so the listener gets the
            // position the row had when it was last bound.
            onItemClickListener.itemICClickListener(v, i);
        });
    }

    @Override
    public int getItemCount() {
        // The count includes hidden rows whose keyType is not 0.
        return list.size();
    }

    /*第一个keyType为0的行下标，没有则返回-1*/
    private int firstShownIndex() {
        // Returns -1 for an empty list or when no key has type 0; no row position equals -1, so in
        // that case no header is shown.
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).getKeyType() == 0) {
                return j;
            }
        }
        return -1;
    }

    /**
     * Looks up each child view once per inflated row, so later binds reuse the cached references.
     */
    class MainViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll;
        TextView tv_main;
        TextView tv_remarks;
        TextView tv_key_name;
        CardView card_main;
        TextView tv_key_ic;
        TextView tv_key_manager;
        public MainViewHolder(@NonNull View view) {
            super(view);
            ll = view.findViewById(R.id.ll);
            tv_main = view.findViewById(R.id.tv_main);
            tv_remarks = view.findViewById(R.id.tv_remarks);
            tv_key_name = view.findViewById(R.id.tv_key_name);
            card_main = view.findViewById(R.id.card_main);
            tv_key_ic = view.findViewById(R.id.tv_key_ic);
            tv_key_manager = view.findViewById(R.id.tv_key_manager);
        }
    }
    /*接口定义  实现点击事件监听*/
    public interface onItemClickListener {
        void itemClickListener(View view, int position);
        void itemICClickListener(View view, int position);
    }
}
