/*
 * Shows CardPersonBean.DataBean entries in a RecyclerView. Each card shows a name, the atime date,
 * and a second date found by adding getXinyong() days to atime through refFormatNowDate. The
 * button on each card reports its position to the itemClickListener, which has to be set before
 * any tap.
 */
package com.valmevio.app.page.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmevio.app.R;
import com.valmevio.app.model.CardPersonBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CardPersonAdapter extends RecyclerView.Adapter<CardPersonAdapter.ViewHolder> {
    private Context context;
    private List<CardPersonBean.DataBean> list;
    private itemClickListener listener;

    public void setOnItemClickListener(itemClickListener listener) {
        this.listener = listener;
    }

    public CardPersonAdapter(Context context, List<CardPersonBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.card_person_item, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_card_name.setText(list.get(position).getConcat());
        holder.tv_card_time.setText("物业到期时间:" + list.get(position).getAtime());
        // The day count becomes milliseconds as days × 24 × 60 × 60 × 1000. For example, 3 gives
        // 259,200,000 ms, and the result is the atime date three days later, in yyyy-MM-dd form.
        holder.tv_card_time2.setText("信用到期时间:" + refFormatNowDate(list.get(position).getAtime(), list.get(position).getXinyong() * 24 * 60 * 60 * 1000));
        // The position is captured per bind, and the listener is called directly, so it must
        // already be set.
        holder.btn_card_do.setOnClickListener(v -> listener.itemClick(v,position));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_card_name, tv_card_time, tv_card_time2;
        Button btn_card_do;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_card_name = itemView.findViewById(R.id.tv_card_name);
            tv_card_time = itemView.findViewById(R.id.tv_card_time);
            tv_card_time2 = itemView.findViewById(R.id.tv_card_time2);
            btn_card_do = itemView.findViewById(R.id.btn_card_do);
        }
    }


    /**
     * 方法说明：给指定日期字符串加上一段时间
     * @param dateStr
     * time 毫秒数
     */
    private String refFormatNowDate(String dateStr, long time) {
        // A string that does not parse as yyyy-MM-dd gives an empty result.
        Date nowTime = null;
        // The same pattern is used to parse and to format, so the input is read as local midnight
        // and any part of a day in the offset is dropped from the output.
        SimpleDateFormat sdFormatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            nowTime = sdFormatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        // The parsed time in epoch milliseconds plus the offset, then formatted back to a date
        // string.
        long Time = (nowTime.getTime() + time);
        return sdFormatter.format(new Date(Time));
    }

    public interface itemClickListener{
        void itemClick(View view,int pos);
    }
}
