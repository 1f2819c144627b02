/*
 * Binds a mixed RecyclerView list of home-page entries, drawing each entry either as a goods card
 * or as a banner image. getItemViewType picks the kind for each position from whether the entry
 * has a goods id. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it
 * by checking the holder class. Prices arrive in hundredths and format1 rounds them to two
 * decimals. Taps go to the listener set through setOnItemClickListener, and onViewRecycled cancels
 * Glide loads when rows are reused.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmevio.app.R;
import com.valmevio.app.model.HomeGoodsRecycleModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class HomeShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; the two
     * methods must keep using the same constants.
     */
    private static final int COMMODITY = 1;
    private static final int BANNER = 2;
    /**
     * The list is held by reference, so changes the caller makes to it appear after the next
     * notify call; every position below indexes straight into it.
     */
    List<HomeGoodsRecycleModel.DataBean> list;
    private onItemClickListener itemClickListener;
    Context context;

    public HomeShopAdapter(
            List<HomeGoodsRecycleModel.DataBean> mMenuList,
            Context context
    ) {
        this.list = mMenuList;
        this.context = context;
    }

    public void setOnItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two codes from getItemViewType reach this switch, so each position gets one of
        // the two layouts.
        switch (viewType) {
            case COMMODITY:
                return new HomeShopAdapter.ViewsHolder(LayoutInflater.
                        from(context).inflate(R.layout.ui_mainpage_goods_item, parent, false));
            case BANNER:
                return new HomeShopAdapter.BannerViewHolder(LayoutInflater.
                        from(context).inflate(R.layout.adapter_home_banner, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewsHolder) {
            ViewsHolder viewsHolder = (ViewsHolder) holder;
            // Concatenating with an empty string turns any value into a String, so a null name is
            // shown as the text "null".
            viewsHolder.goods_name.setText(list.get(position).getBiku_goods_name() + "");
            // The shop price is a number in hundredths: 1999 / 100.0 = 19.99, shown as "¥19.99".
            viewsHolder.goods_price.setText("¥" + format1(list.get(position).getBiku_goods_shop_price() / 100.0));
            // The market price arrives as a String and is parsed first, so "2500" gives 25.0 and
            // "¥25.00". A null or non-numeric string makes Double.parseDouble throw at this point.
            String info = "¥" + format1(Double.parseDouble(list.get(position).getBiku_goods_market_price()) / 100);
            viewsHolder.tv_sell.setText("已售" + list.get(position).getBiku_goods_sell_count() + "件");

            // The strikethrough span covers the whole text, including the currency sign, so the
            // market price shows as crossed out next to the shop price.
            SpannableString msp = new SpannableString(info);
            msp.setSpan(new StrikethroughSpan(),
                    0, info.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            viewsHolder.old_price.setText(msp);
            // The placeholder shows while the image loads. override(500) asks Glide for a
            // 500-pixel target instead of measuring the view, and sizeMultiplier 1 keeps that full
            // size.
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
            options.placeholder(R.drawable.default_icon_none);
            options.sizeMultiplier(1);
            options.override(500);

            Glide
                    .with(context).load(list.get(position).getBiku_goods_img1()).apply(options).into(viewsHolder.goodsImage);


            // Listeners are set again on every bind so that the captured position belongs to the
            // entry this recycled holder now shows.
            viewsHolder.itemView.setOnClickListener(v -> itemClickListener.onGoodsItemClickListener(position, viewsHolder.itemView));
            viewsHolder.btn_buy.setOnClickListener(v -> itemClickListener.onGoodsItemBugClickListener(position, v));
        }else {
            // Any holder that is not a ViewsHolder is treated as a banner, which matches the only
            // two view types created.
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
            options.placeholder(R.mipmap.goods);
            // Banner image names are stored without a base address, so a fixed prefix is added in
            // front before loading.
            Glide
                    .with(context).load("https://assets.example/" + list.get(position).getBiku_goods_img1()).apply(options).into(bannerViewHolder.iv_banner);

            bannerViewHolder.iv_banner.setOnClickListener(v -> itemClickListener.onBannerItemClickListener(position,bannerViewHolder.iv_banner));
        }


    }
    /**
     * new BigDecimal(double) takes the exact binary value of d, which is then rounded half up to
     * two decimals and always printed with two digits, so 25.0 becomes "25.00".
     */
    private String format1(double d) {
        BigDecimal b = new BigDecimal(d);
        return b.setScale(2, RoundingMode.HALF_UP).toString();
    }
    @Override
    public int getItemViewType(int position) {
        // A null goods id marks a banner entry; any non-null id, whatever its value, makes the
        // entry a goods item.
        if (list.get(position).getBiku_goods_id()!=null) {
            return COMMODITY;
        }
        return BANNER;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Clearing the Glide request releases the image and stops a pending load from landing in the
     * view after the view is reused for another entry.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView iv = null;
        if (holder instanceof HomeShopAdapter.ViewsHolder) {
            iv = ((HomeShopAdapter.ViewsHolder) holder).goodsImage;
        } else {
            iv = ((BannerViewHolder) holder).iv_banner;
        }
        if (iv != null)
            Glide.with(context).clear(iv);
    }

    /**
     * Holder for the banner layout, which has a single image view.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_banner;
        public BannerViewHolder(View itemView) {
            super(itemView);
            iv_banner = itemView.findViewById(R.id.iv_banner);
        }
    }
    /**
     * Holder for the goods card layout; views are looked up once here so that binding does not
     * search the view tree again.
     */
    class ViewsHolder extends RecyclerView.ViewHolder {

        private ImageView addGoodsIcon;
        private ImageView goodsImage;
        private CardView rootView;
        private TextView goods_name;
        private TextView old_price;
        private TextView goods_price;
        private TextView btn_buy;
        private TextView tv_sell;


        public ViewsHolder(View itemView) {
            super(itemView);
            addGoodsIcon = itemView.findViewById(R.id.add_goods_icon);
            goodsImage = itemView.findViewById(R.id.goods_img);
            rootView = itemView.findViewById(R.id.root_view);
            old_price = itemView.findViewById(R.id.old_price);
            goods_price = itemView.findViewById(R.id.goods_price);
            goods_name = itemView.findViewById(R.id.goods_name);
            btn_buy = itemView.findViewById(R.id.btn_buy);
            tv_sell = itemView.findViewById(R.id.tv_sell);
        }
    }

    /**
     * Each callback receives the adapter position and the view that was tapped: the whole card,
     * the buy button or the banner image.
     */
    public interface onItemClickListener {
        void onGoodsItemClickListener(int position, View v);

        void onGoodsItemBugClickListener(int position, View v);

        void onBannerItemClickListener(int position, View v);
    }
}
