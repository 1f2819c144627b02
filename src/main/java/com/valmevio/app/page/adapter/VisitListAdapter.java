/*
 * Shows a read-only list of visit records from VisitListModel content. Each row shows name,
 * headcount, car code, phone, date with time, and remarks. Only a tap on a row's edit icon is
 * reported, with its position, to onItemEditClickListener.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmevio.app.R;
import com.valmevio.app.model.VisitListModel;

import java.util.List;

public class VisitListAdapter extends RecyclerView.Adapter<VisitListAdapter.ViewHolder> {

    List<VisitListModel.DataBean.ContentBean> list;
    Context context;

    private onItemEditClickListener onItemEditClickListener;

    public void setOnItemEditClickListener(VisitListAdapter.onItemEditClickListener onItemEditClickListener) {
        this.onItemEditClickListener = onItemEditClickListener;
    }

    /**
     * The list reference is kept as given, so the caller changes it in place and notifies the
     * adapter to refresh.
     */
    public VisitListAdapter(Context context, List<VisitListModel.DataBean.ContentBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.visit_list_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A positive headcount adds a suffix, for example 3 becomes "(3人)"; zero or a negative
        // count hides it. Both branches set visibility because holders are recycled.
        if (list.get(position).getInviteNum() > 0) {
            holder.tv_visit_more.setVisibility(View.VISIBLE);
            holder.tv_visit_name.setText(list.get(position).getInviteName());
            holder.tv_visit_more.setText("(" + list.get(position).getInviteNum() + "人)");
        } else {
            holder.tv_visit_more.setVisibility(View.GONE);
            holder.tv_visit_name.setText(list.get(position).getInviteName());
        }
        // The car code row is made visible on every bind, even when the code is empty.
        holder.ll_visit_card.setVisibility(View.VISIBLE);
        holder.tv_visit_card.setVisibility(View.VISIBLE);
        holder.tv_visit_card.setText(list.get(position).getInviteCarCode());
        holder.tv_visit_phone.setText(list.get(position).getInvitePhone());
        // Date and time display are joined with a comma; getInviteTime() must return non-null
        // here.
        holder.tv_visit_time.setText(list.get(position).getInviteDate() + "," + list.get(position).getInviteTime().getDisplay());

        // An empty remark hides the remarks row; the remark must be non-null, since equals is
        // called on it.
        if (list.get(position).getInviteRemark().equals("")) {
            holder.ll_visit_remarks.setVisibility(View.GONE);
        } else {
            holder.tv_visit_remarks.setText(list.get(position).getInviteRemark());
            holder.ll_visit_remarks.setVisibility(View.VISIBLE);
        }

        // setOnItemEditClickListener must be called first, since the tap calls the listener
        // directly with the position from this bind.
        holder.iv_edit.setOnClickListener((v) -> {
            onItemEditClickListener.itemEdit(v, position);
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_visit_more, tv_visit_name, tv_visit_remarks, tv_visit_phone, tv_visit_time, tv_visit_card;
        ImageView iv_edit;
        LinearLayout ll_visit_remarks,ll_visit_card;

        public ViewHolder(View view) {
            super(view);
            tv_visit_name = (TextView) view.findViewById(R.id.tv_visit_name);
            tv_visit_more = (TextView) view.findViewById(R.id.tv_visit_more);
            tv_visit_phone = (TextView) view.findViewById(R.id.tv_visit_phone);
            tv_visit_card = (TextView) view.findViewById(R.id.tv_visit_card);
            tv_visit_time = (TextView) view.findViewById(R.id.tv_visit_time);
            ll_visit_remarks = (LinearLayout) view.findViewById(R.id.ll_visit_remarks);
            ll_visit_card = (LinearLayout) view.findViewById(R.id.ll_visit_card);
            tv_visit_remarks = (TextView) view.findViewById(R.id.tv_visit_remarks);
            iv_edit = (ImageView) view.findViewById(R.id.iv_edit);
        }
    }

    public interface onItemEditClickListener {
        void itemEdit(View view, int position);
    }
}
