/*
 * Fills a grid with goods: an image loaded by Glide with a placeholder, the name, the current
 * price and a struck-through original price. Both prices are read as integer strings and divided
 * by 100. Each cell is inflated once and cached through a tag holder. A tap on a cell's add icon
 * reports the goods id to an optional listener. addWuyeData swaps in a new list and makes the grid
 * redraw.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmevio.app.R;
import com.valmevio.app.model.WuyeGoods;
import com.valmevio.app.utils.BigDecimalUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 物业服务详情的适配器
 */
public class MinorFunctionAdapter extends BaseAdapter {
    /**  holder缓存类 */
    public static class ViewHolder {
        ImageView mImageView;  //商品图
        ImageView add_goods_icon;  //添加购物车图标按钮
        TextView goods_name;   //商品名字
        TextView goods_price;  //商品价格
        TextView old_price;    //商品原价信息
        View line;             //分割线
    }
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Shared by getCount, getItem and getView, and replaced wholesale by addWuyeData.
     */
    private List<WuyeGoods> date; // 显示的信息内容
    private OnAddGoodsListener onAddGoodsListener;
    /** 构造函数 */
    public MinorFunctionAdapter(Context context, List<WuyeGoods> list) {
        super();
        this.date = list;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }
    /**  适配器新增数据刷新  */
    public void addWuyeData(List<WuyeGoods> list) {
        // Replaces the whole list rather than appending to it. notifyDataSetChanged then makes the
        // grid rebuild its cells from the new list.
        this.date = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return date.size();
    }

    @Override
    public Object getItem(int position) {
        return date.get(position);
    }
    @Override
    public long getItemId(int id) {
        return id;
    }
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Final so that the add-click listener below can capture this position's goods.
        final WuyeGoods wuyeGoods = date.get(i);
        ViewHolder holder;
        if (convertView == null) {   //如果当前单元格不是滑出屏幕之后又滑回来的单元格，那么获取一个新的单元格布局
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.ui_wuye_goods_item, viewGroup, false);
            holder.add_goods_icon = (ImageView) convertView.findViewById(R.id.add_goods_icon);
            holder.mImageView = (ImageView) convertView.findViewById(R.id.shop_icon);
            holder.goods_name = (TextView) convertView.findViewById(R.id.goods_name);
            holder.goods_price = (TextView) convertView.findViewById(R.id.goods_price);
            holder.old_price = (TextView) convertView.findViewById(R.id.old_price);
            holder.line = convertView.findViewById(R.id.view_line);  //设置分割线
            convertView.setTag(holder);
        } else {    //否则直接获得之前已经实例化好的视图
            holder = (ViewHolder) convertView.getTag();
        }
        //设置图片
        Glide.with(mContext).load(wuyeGoods.getGoodsUrl()).into(holder.mImageView);
        // The separator shows on positions 0, 3, 6 and so on. INVISIBLE keeps its space on the
        // other cells so that cell heights stay equal.
        if (i % 3 == 0) {
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.INVISIBLE);
        }

        // The placeholder is drawn in the image view until the goods image has loaded.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.default_icon_none)
        ;
        Glide.with(mContext).load(wuyeGoods.getGoodsUrl()).apply(options).into(holder.mImageView);
        holder.goods_name.setText(wuyeGoods.getGoodsName());   //添加商品的文字信息
        holder.goods_price.setText("¥" + wuyeGoods.getGoodsPrice()); //添加商品的价格信息

        //以分为单位转化为元为单位
        BigDecimal goodPrice = BigDecimalUtils.divide(Integer.valueOf(wuyeGoods.getGoodsPrice()), 100);
        // The price string is parsed as an integer and divided by 100. For example, "1250" becomes
        // 1250 / 100; a non-numeric string throws NumberFormatException.
        holder.goods_price.setText("¥" + goodPrice);
        BigDecimal oldPrice = BigDecimalUtils.divide(Integer.valueOf(wuyeGoods.getGoodsMarketPrice()), 100);
        // The paint flags are then overwritten with strike-through alone, so anti-aliasing is
        // switched back on afterwards. Swapping those two calls would lose anti-aliasing.
        holder.old_price.setText("原价    ¥" + oldPrice);
        //添加删除线
        holder.old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //防止出现锯齿
        holder.old_price.getPaint().setAntiAlias(true);
        holder.add_goods_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap on the add icon does nothing.
                if (onAddGoodsListener != null) {
                    onAddGoodsListener.onAdd(v, wuyeGoods.getGoodsId());
                }
            }
        });
        return convertView;   //将单元格显示在GridView中
    }

    //设置添加商品的点击事件
    public void setOnAddGoodsListener(OnAddGoodsListener onAddGoodsListener) {
        this.onAddGoodsListener = onAddGoodsListener;
    }

    /**  添加点击事件接口回调  */
    public interface OnAddGoodsListener {
        /**
         * Gets the tapped view and the goods id of that cell.
         */
        void onAdd(View view, String GoodsId);
    }
}
