/*
 * Renders RepairListItem entries in a ListView. Each row shows a type label, a time and text, up
 * to three photos loaded with Glide, and a status label, colour and button text chosen by the
 * item's state value. Row taps go to the registered onItemClickListener along with the row
 * position. addData replaces the held list and redraws, while clearData empties it in place
 * without redrawing. Because rows are recycled, getView must reset every view it touches for each
 * position.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmevio.app.R;
import com.valmevio.app.model.RepairListItem;

import java.util.List;

public class AlreadyRepairAdapter extends BaseAdapter {
    private Context context;
    private List<RepairListItem> data;

    public AlreadyRepairAdapter(Context context, List<RepairListItem> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Must be set before any row can be tapped, because the row click handler calls it directly.
     */
    private onItemClickListener onItemClickListener;

    public void setOnItemClickListener(AlreadyRepairAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void itemClickListener(View view, int position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder viewHolder;
        final RepairListItem item = data.get(position);
        if (convertView == null) {
            viewHolder = new MyViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ui_alredy_repair_item, null);
            viewHolder.rl_already = (RelativeLayout) convertView.findViewById(R.id.rl_already);
            viewHolder.repair_icon = (ImageView) convertView.findViewById(R.id.repair_icon);
            viewHolder.repair_icon2 = (ImageView) convertView.findViewById(R.id.repair_icon2);
            viewHolder.repair_icon3 = (ImageView) convertView.findViewById(R.id.repair_icon3);
            viewHolder.xiaoqu_name = (TextView) convertView.findViewById(R.id.xiaoqu_name);
            viewHolder.time_text = (TextView) convertView.findViewById(R.id.time_text);
            viewHolder.tv_repair_status = (TextView) convertView.findViewById(R.id.tv_repair_status);
            viewHolder.btn_status = (Button) convertView.findViewById(R.id.btn_status);
            viewHolder.ll = (LinearLayout) convertView.findViewById(R.id.ll);
            viewHolder.repair_content = (TextView) convertView.findViewById(R.id.repair_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }
        // The type line is a fixed prefix followed by the display name of the item's type.
        viewHolder.xiaoqu_name.setText("报修类型："+item.getBaoxiuType().getDisplay());
        viewHolder.time_text.setText(item.getBaoxiuTime());
        viewHolder.repair_content.setText(item.getBaoxiuInfo());
        // One RequestOptions per bind gives all three photo slots the same placeholder and error
        // image.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.default_icon_none);
        requestOptions.error(R.drawable.default_icon_none);
        // An empty URL hides the slot with GONE so the remaining photos close up. A non-empty URL
        // loads the image and sets VISIBLE again, which undoes a GONE left on a recycled row. For
        // example, pic1 "" and pic2 "a.jpg" give a hidden first slot and a shown second slot.
        if (item.getBaoxiuPic1().equals("")){
            viewHolder.repair_icon.setVisibility(View.GONE);
        }else{
            Glide.with(context).load(item.getBaoxiuPic1()).apply(requestOptions).into(viewHolder.repair_icon);
            viewHolder.repair_icon.setVisibility(View.VISIBLE);
        }

        // The second slot follows the same empty-or-load rule.
        if (item.getBaoxiuPic2().equals("")){
            viewHolder.repair_icon2.setVisibility(View.GONE);
        }else{
            Glide.with(context).load(item.getBaoxiuPic2()).apply(requestOptions).into(viewHolder.repair_icon2);
            viewHolder.repair_icon2.setVisibility(View.VISIBLE);
        }

        // The third slot follows the same rule, so any mix of one to three photos, or none, can
        // show.
        if (item.getBaoxiuPic3().equals("")){
            viewHolder.repair_icon3.setVisibility(View.GONE);
        }else{
            Glide.with(context).load(item.getBaoxiuPic3()).apply(requestOptions).into(viewHolder.repair_icon3);
            viewHolder.repair_icon3.setVisibility(View.VISIBLE);
        }

        // The position is captured on each bind, so a recycled row reports its current index.
        viewHolder.rl_already.setOnClickListener(v -> onItemClickListener.itemClickListener(v, position));

        //报修状态：1 未受理2受理中 3已完成 0已取消
        if (item.getBaoxiuState().getValue().equals("1")){
            // For state value "1". Each branch sets the label, its colour and the button text
            // together so all three agree.
            viewHolder.tv_repair_status.setText("待处理");
            viewHolder.tv_repair_status.setTextColor(Color.parseColor("#fd6f47"));
            viewHolder.btn_status.setText("等待处理");
        }else if (item.getBaoxiuState().getValue().equals("2")){
            viewHolder.tv_repair_status.setText("处理中");
            viewHolder.tv_repair_status.setTextColor(Color.parseColor("#fa5758"));
            viewHolder.btn_status.setText("正在处理");
        }else if (item.getBaoxiuState().getValue().equals("3")){
            viewHolder.tv_repair_status.setText("已完成");
            viewHolder.tv_repair_status.setTextColor(Color.parseColor("#3bcb4f"));
            viewHolder.btn_status.setText("处理完成");
        }else if (item.getBaoxiuState().getValue().equals("0")){
            viewHolder.tv_repair_status.setText("已取消");
            viewHolder.tv_repair_status.setTextColor(Color.parseColor("#d3d1d2"));
            viewHolder.btn_status.setText("已取消");
        }
        // A state value outside "0" to "3" matches no branch and leaves the status views as a
        // recycled row last set them.
        return convertView;
    }

    public static class MyViewHolder {
        private RelativeLayout rl_already;
        private TextView repair_content;
        private ImageView repair_icon;
        private ImageView repair_icon2;
        private ImageView repair_icon3;
        private TextView xiaoqu_name;
        private TextView time_text;
        private TextView tv_repair_status;
        private LinearLayout ll;
        private Button btn_status;
    }

    /**
     * Empties the list in place and does not notify, so the view keeps its old rows until
     * something redraws it.
     */
    public void clearData() {
        if (null != data) {
            data.clear();
        }
    }

    /**
     * Replaces the list reference, so getCount and getView read from the argument of addData from
     * then on.
     */
    public void addData(List<RepairListItem> addData){
        this.data = addData;
        notifyDataSetChanged();
    }
}
