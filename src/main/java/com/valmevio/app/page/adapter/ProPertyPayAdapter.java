/*
 * Shows room fee packages as selectable cards in a RecyclerView. Each bind paints the checked or
 * unchecked look from the model's check flag, numbers the card, and prints the content, the title
 * and the price per billing cycle, converted from cents. Taps go straight to the listener set with
 * setOnItemClickListener, and the adapter itself never changes the check flag.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmevio.app.R;
import com.valmevio.app.model.RoomModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ProPertyPayAdapter extends RecyclerView.Adapter<ProPertyPayAdapter.ViewHolder> {
    private Context context;
    private List<RoomModel> list;
    /**
     * Must be set before any card is tapped, because the click handler calls it without a null
     * check.
     */
    private onItemClickListener itemClickListener;

    public void setOnItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ProPertyPayAdapter(Context context, List<RoomModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.propertypay_kinds_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The icon and the card background are both set in each branch, so a recycled holder never
        // keeps another package's checked state.
        if (list.get(position).isIscheck()) {
            viewHolder.iv_kinds.setImageDrawable(context.getResources().getDrawable(R.mipmap.cb_select));
            viewHolder.tv_item.setBackgroundResource(R.mipmap.kinds_select);
        } else {
            viewHolder.iv_kinds.setImageDrawable(context.getResources().getDrawable(R.mipmap.cb_unselect));
            viewHolder.tv_item.setBackgroundResource(R.mipmap.kinds_unselect);
        }
        // Labels count from 1, so position 0 shows package number 1.
        viewHolder.tv_item.setText("套餐  "+(position+1));
        viewHolder.tv_kinds_content.setText(list.get(position).getPayContent()+"-"+list.get(position).getTitle());
        // Both type branches produce the same text: the price in cents divided by 100.0, shown to
        // two decimals, followed by the billing cycle. A price of 1999 shows as ¥19.99.
        if(list.get(position).getType() == 1){
            viewHolder.tv_kinds_title.setText("¥"+format1(list.get(position).getPrice()/100.0)+"元/"+list.get(position).getZhouQi());
        }else{
            viewHolder.tv_kinds_title.setText("¥"+format1(list.get(position).getPrice() / 100.0)+"元/"+list.get(position).getZhouQi());
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the tapped card view and the position captured at bind time.
                itemClickListener.itemClickListener(v, position);
            }
        });
    }

    /**
     * Rounds half-up to two places, starting from the double's exact binary value, so 5.0 becomes
     * "5.00".
     */
    private String format1(double dprice) {
        BigDecimal big = new BigDecimal(dprice);
        String mantissa = big.setScale(2, RoundingMode.HALF_UP).toString();
        return mantissa;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface onItemClickListener {
        void itemClickListener(View v, int p);
    }

    /**
     * Holds the four child views of one package card, looked up once per created holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_kinds;
        TextView tv_item;
        TextView tv_kinds_title;
        TextView tv_kinds_content;


        public ViewHolder(View itemView) {
            super(itemView);
            iv_kinds = (ImageView) itemView.findViewById(R.id.iv_kinds);
            tv_item = (TextView) itemView.findViewById(R.id.tv_item);
            tv_kinds_title = (TextView) itemView.findViewById(R.id.tv_kinds_title);
            tv_kinds_content = (TextView) itemView.findViewById(R.id.tv_kinds_content);
        }
    }
}
