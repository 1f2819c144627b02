/*
 * Lists community names in a RecyclerView, one row per entry. Each row has a button whose tap is
 * reported, with the row position, to the listener set through setOnCheckedListener. The adapter
 * keeps no selection state of its own.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmevio.app.R;
import com.valmevio.app.model.PropertyBean;

import java.util.List;

public class PropertyNameAdapter extends RecyclerView.Adapter<PropertyNameAdapter.ViewHolder>{
    Context context;
    /**
     * Has to be set before any button is tapped, because the click lambda calls it without a null
     * check.
     */
    private onCheckedListener listener;
    List<PropertyBean.DataBean.XiaoQuListBean> list;

    public void setOnCheckedListener(onCheckedListener listener) {
        this.listener = listener;
    }

    public PropertyNameAdapter(List<PropertyBean.DataBean.XiaoQuListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.propetry_name_item,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.tv_property_name.setText(list.get(position).getName());
        // The lambda is rebuilt on each bind, so a recycled row reports the position it currently
        // shows.
        viewHolder.btn_property.setOnClickListener(v -> listener.checkedListener(v,position));
    }

    public interface onCheckedListener{
        void checkedListener(View v,int p);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's name text, image and button once, when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_property_name;
        ImageView rb_property;
        Button btn_property;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_property_name = (TextView) itemView.findViewById(R.id.tv_property_name);
            rb_property = (ImageView) itemView.findViewById(R.id.rb_property);
            btn_property = (Button) itemView.findViewById(R.id.btn_property);
        }
    }
}
