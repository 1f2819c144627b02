/*
 * RecyclerView adapter that lists ManagerBean contacts. Each card shows the single xiaoquName
 * given at construction plus the bean's name and work info, and its call icon passes the bean's
 * phone to CallPhoneLis. addData appends and redraws, while clearData empties the held list
 * without notifying.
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

import com.valmevio.app.R;
import com.valmevio.app.model.ManagerBean;

import java.util.List;

public class CallManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ManagerBean> data;
    private String xiaoquName;
    private LayoutInflater inflater;
    private CallPhoneLis onCallLis;

    public CallManagerAdapter(Context context, List<ManagerBean> data, String xiaoquName) {
        this.context = context;
        this.data = data;
        this.xiaoquName = xiaoquName;
        inflater = LayoutInflater.from(context);
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so layout params come from the
        // parent while RecyclerView attaches the view itself.
        return new MyViewHolder(inflater.inflate(R.layout.ui_call_manager_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every card shows the same xiaoquName; only the name, the work content and the phone vary
        // per bean.
        ManagerBean bean = data.get(position);
        MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.village_name.setText("负责小区：" + xiaoquName);
        viewHolder.userName.setText("姓名：" + bean.getManagerName());
        viewHolder.work_content.setText("工作内容：" + bean.getManagerWorkinfo());
        // The listener is set on each bind so the captured bean matches the card shown; with no
        // CallPhoneLis set, the tap does nothing.
        viewHolder.call_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCallLis != null) {
                    onCallLis.onCall(bean.getManagerTel());
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView call_bt;
        public TextView userName;
        public TextView village_name;
        public TextView work_content;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            userName = (TextView) itemView.findViewById(R.id.userName);
            village_name = (TextView) itemView.findViewById(R.id.village_name);
            work_content = (TextView) itemView.findViewById(R.id.work_content);
            call_bt = (ImageView) itemView.findViewById(R.id.call_bt);
        }
    }

    public void setOnCallLis(CallManagerAdapter.CallPhoneLis onCallLis) {
        this.onCallLis = onCallLis;
    }

    public interface CallPhoneLis {
        void onCall(String phone);
    }

    /**
     * Does not notify the RecyclerView, so a redraw has to follow, for example through addData.
     */
    public void clearData() {
        if (null != data) {
            data.clear();
        }
    }
    /**
     * Appends to the list given at construction, which must therefore accept additions.
     */
    public void addData(List<ManagerBean> data1){
        data.addAll(data1);
        notifyDataSetChanged();
    }
}
