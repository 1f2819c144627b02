/*
 * Shows a list of vote papers, one title per row, from VoteModel content. A tap anywhere on a row
 * is passed to onItemClickListener with that row's position. The host must call
 * setOnItemClickListener before any tap, since the click handler calls it without a null check.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmevio.app.R;
import com.valmevio.app.model.VoteModel;

import java.util.List;

public class VoteAdapter extends RecyclerView.Adapter<VoteAdapter.ViewHolder> {

    private Context context;

    private onItemClickListener itemClickListener;

    private List<VoteModel.ContentBean> list;

    /**
     * The list is kept by reference; the caller changes it and notifies to refresh.
     */
    public VoteAdapter(Context context, List<VoteModel.ContentBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(VoteAdapter.onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.partake_vote_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.vote_title.setText(list.get(position).getPaperName());
        // The whole item view is the click target; position is the value from this bind, so the
        // host should rebind after changing the list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.itemClickListener(view,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView vote_title;

        public ViewHolder(View view) {
            super(view);
            vote_title = (TextView) view.findViewById(R.id.vote_title);
        }
    }

    public interface onItemClickListener {
        void itemClickListener(View view,int position);
    }
}
