/*
 * Shows a grid of property-shop goods. Each bound row loads its image through Glide with a
 * placeholder, shows the name, the price and a struck-through market price, and draws a divider on
 * every third position. The list is kept by reference and shared with the caller: addDate appends
 * to it and redraws, while cleanData empties it without notifying. Taps on the add icon or on the
 * row send the goods id to listeners set through the two setters. Those listeners are read at tap
 * time, so they can be set after rows are bound.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmevio.app.R;
import com.valmevio.app.model.WuyeGoods;
import com.valmevio.app.utils.BigDecimalUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 物业网超市 ： 列表 adapter
 *
 */
public class WuyeListAdapter extends RecyclerView.Adapter<WuyeListAdapter.WuyeListHolder> {
    private Context mContext;
    private List<WuyeGoods> wuyeGoods;
    private LayoutInflater inflater;
    private OnItemListener listener;
    private OnAddGoodsListener onAddGoodsListener;

    public WuyeListAdapter(Context context, List<WuyeGoods> goods) {
        mContext = context;
        // The caller's list is stored as it is, not copied, so addDate and cleanData change that
        // same list object.
        wuyeGoods = goods;
        inflater = LayoutInflater.from(mContext);
    }

    public void addDate(List<WuyeGoods> goods){
        wuyeGoods.addAll(goods);
        // notifyDataSetChanged rebinds every row, not just the appended range.
        notifyDataSetChanged();
    }

    public void cleanData(){
        // No notify is sent here, so the RecyclerView keeps its old count until a later notify,
        // such as the one in addDate.
        wuyeGoods.clear();
    }


    @Override
    public WuyeListHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.ui_wuye_goods_item, viewGroup,false);
        return new WuyeListHolder(view);
    }

    @Override
    public void onBindViewHolder(WuyeListHolder wuyeListHolder, int i) {
        WuyeGoods goods = wuyeGoods.get(i);
        if(goods != null){

            // Positions 0, 3, 6 and so on show the line, while 1, 2, 4 and 5 hide it. Both
            // branches are needed because holders are recycled and would otherwise keep the last
            // visibility they had. INVISIBLE still reserves the line's space.
            if(i % 3 == 0 ){
                wuyeListHolder.line.setVisibility(View.VISIBLE);
            } else {
                wuyeListHolder.line.setVisibility(View.INVISIBLE);
            }
            //加载图片
            RequestOptions options = new RequestOptions();
            // The placeholder drawable shows until Glide finishes loading the goods image.
            options.placeholder(R.drawable.default_icon_none);
            Glide.with(mContext)
                    .load(goods.getGoodsUrl())
                    .apply(options)
                    .into(wuyeListHolder.mImageView);

            wuyeListHolder.goodsName.setText(goods.getGoodsName());
            //价格 除以 100
            BigDecimal price = BigDecimalUtils.divide(Integer.valueOf(goods.getGoodsPrice()), 100);
            // The price string is parsed by Integer.valueOf, so a null or non-integer value throws
            // NumberFormatException. A value such as 1250 is divided by 100 to 12.5, printed at
            // whatever scale BigDecimalUtils returns.
            wuyeListHolder.goodsPrice.setText("¥"+price);

            // 原价：市场价 除以 100
            BigDecimal marketPrice = BigDecimalUtils.divide(Integer.valueOf(goods.getGoodsMarketPrice()),100);
            wuyeListHolder.oldPrice.setText("原价    ¥"+marketPrice);
            // setFlags replaces every paint flag with strike-through alone, which turns
            // anti-aliasing off. That is why the next line sets it back.
            wuyeListHolder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            wuyeListHolder.oldPrice.getPaint().setAntiAlias(true);//去锯齿

            // A new listener is made on each bind and captures this row's goods, so a recycled
            // holder reports the id of the item it now shows.
            wuyeListHolder.addGoodsIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no braces, this if guards only the onAdd call below it.
                    if(onAddGoodsListener != null)
                    //添加购物车
                    onAddGoodsListener.onAdd(view, goods.getGoodsId());
                }
            });


            wuyeListHolder.shopLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        listener.onItemClick(goods.getGoodsId());
                    }
                }
            });
        }
    }

    public void setOnAddGoodsListener(OnAddGoodsListener onAddGoodsListener) {
        this.onAddGoodsListener = onAddGoodsListener;
    }

    public void setOnItemListener(OnItemListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return wuyeGoods.size();
    }

    /**
     * Looks up the row's views once when the holder is created, so binding does no findViewById
     * calls.
     */
    public class WuyeListHolder extends RecyclerView.ViewHolder {
        private ImageView mImageView;
        private TextView goodsName,goodsPrice,oldPrice;
        private ImageView addGoodsIcon;
        private View line;
        private RelativeLayout shopLayout;
        public  WuyeListHolder(View itemView){
            super(itemView);
            shopLayout = itemView.findViewById(R.id.shopLayout);
            addGoodsIcon =itemView.findViewById(R.id.add_goods_icon);
            mImageView = itemView.findViewById(R.id.shop_icon);

            goodsName = itemView.findViewById(R.id.goods_name);
            goodsPrice = itemView.findViewById(R.id.goods_price);
            oldPrice = itemView.findViewById(R.id.old_price);
            line = itemView.findViewById(R.id.view_line);
        }
    }


    public interface OnItemListener{  // item 点击
        void onItemClick(String id);
    }

    public interface OnAddGoodsListener{
        /**
         * The tapped add icon is passed along with the goods id.
         */
        void onAdd(View view, String id);
    }
}
