/*
 * Shows question and answer pairs in which each MineHelpModel carries its own open flag. Binding
 * reads that flag to show or hide the answer and to turn the arrow. A click on the row header only
 * passes the position to the listener. The adapter never changes the flag itself, so a row expands
 * or collapses only after outside code updates the model and the row is bound again.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmevio.app.R;
import com.valmevio.app.model.MineHelpModel;

import java.util.List;

/**
 * 我的帮助界面适配器
 */
public class MineHelpAdapter extends RecyclerView.Adapter<MineHelpAdapter.ViewHolder> {
    private onItemOpenClickLisenter itemOpenClickLisenter; //点击事件接口
    private Context context; //上下文
    private List<MineHelpModel> list; //数据
    /*构造方法*/
    public MineHelpAdapter(Context context, List<MineHelpModel> list) {
        this.context = context;
        this.list = list;
    }
    /*设置点击事件接口*/
    public void setOnItemOpenClickLisenter(onItemOpenClickLisenter itemOpenClickLisenter) {
        this.itemOpenClickLisenter = itemOpenClickLisenter;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.mine_help_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        //展开时箭头复位并显示答案，否则箭头旋转并隐藏答案
        if (list.get(i).isIsopen()) {
            // Both branches set the rotation and the visibility, because a recycled holder may
            // still carry the state of another question. The arrow is at 0 degrees when open and
            // 180 when closed.
            viewHolder.iv_mine_question.setRotation(0);
            viewHolder.tv_help_answer.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_mine_question.setRotation(180);
            viewHolder.tv_help_answer.setVisibility(View.GONE);

        }
        viewHolder.tv_help_question.setText(list.get(i).getQuestion());
        // The answer text is set even when it is hidden, so a later rebind only has to change
        // visibility.
        viewHolder.tv_help_answer.setText(list.get(i).getAnswer());
        //点击事件
        viewHolder.ll_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bound position i, and the listener must be set before the first
                // click.
                itemOpenClickLisenter.itemOpenClickLisenter(v, i);
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per model; open and closed rows count the same.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_help;
        TextView tv_help_question;
        TextView tv_help_answer;
        ImageView iv_mine_question;

        public ViewHolder(@NonNull View view) {
            super(view);
            ll_help = view.findViewById(R.id.ll_help);
            tv_help_question = view.findViewById(R.id.tv_help_question);
            tv_help_answer = view.findViewById(R.id.tv_help_answer);
            iv_mine_question = view.findViewById(R.id.iv_mine_question);
        }
    }

    /*点击事件接口*/
    public interface onItemOpenClickLisenter {
        void itemOpenClickLisenter(View view, int position);
    }
}
