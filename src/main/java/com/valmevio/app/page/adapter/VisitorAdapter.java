/*
 * Lists ManagerBean items using the ui_call_manager_item layout. Binding sets nothing, so each row
 * shows the layout's default content. The data list is shared with the caller and can be cleared
 * or appended in place.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmevio.app.R;
import com.valmevio.app.model.ManagerBean;

import java.util.List;

public class VisitorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 要绑定的数据
    private List<ManagerBean> data;
    private Context context;

    // LayoutInflater是用来找layout文件夹下的xml布局文件，并且实例化的
    private final LayoutInflater inflater;


    /**
     * The inflater is created once here and reused by every onCreateViewHolder call.
     */
    public VisitorAdapter(Context context, List<ManagerBean> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // 调用MyViewHolder的构造函数，返回MyViewHolder的实例
        return new MyViewHolder(inflater.inflate(R.layout.ui_call_manager_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {

        // Nothing is written to the row, so recycled rows keep whatever their views already
        // showed.
        if (holder instanceof MyViewHolder) {

        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    // 清空adapter的数据列表
    public void clearData() {
        if (data != null) {
            data.clear();
        }
    }


    /**
     * Appends to the existing list and refreshes every row; the list held by the adapter must be
     * non-null here.
     */
    public void addData(List<ManagerBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView village_name;
        public TextView work_content;
        public Button call_bt;

        public MyViewHolder(View itemView) {
            super(itemView);
            village_name = (TextView) itemView.findViewById(R.id.village_name);
            work_content = (TextView) itemView.findViewById(R.id.work_content);
            call_bt = (Button) itemView.findViewById(R.id.call_bt);
        }
    }


    // item的回调接口
    public interface CallPhoneLis {
        public void onCall(int position);
    }

}
