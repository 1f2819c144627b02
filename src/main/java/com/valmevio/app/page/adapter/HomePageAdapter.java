/*
 * Drives a home screen as a single RecyclerView whose first five positions are fixed sections and
 * whose remaining positions hold one cell per goods item. getItemViewType maps a position to a
 * type, onCreateViewHolder inflates the layout for that type, and onBindViewHolder dispatches on
 * the holder class to a per-section binder. Clicks are forwarded to listener interfaces that the
 * host supplies through the setters. The goods, wuye and message lists are extended or replaced
 * through the add methods, and each add method requests a full rebind. Under a GridLayoutManager
 * the fixed sections span two columns and goods take one.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.valmevio.app.R;
import com.valmevio.app.model.BikuGoods;
import com.valmevio.app.model.BinnderBean;
import com.valmevio.app.model.MessageModel;
import com.valmevio.app.model.WuyeGoods;
import com.valmevio.app.page.activity.GlideImageLoader;
import com.valmevio.app.util.Logger;
import com.valmevio.app.utils.BigDecimalUtils;
import com.valmevio.app.widget.HorizontalListView;
import com.valmevio.app.widget.MarqueeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so that one handler serves all eight main-function cells.
 */
public class HomePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * View type codes returned by getItemViewType; they only need to be distinct, since
     * onCreateViewHolder and the span lookup switch on them.
     */
    private static final int TYPE_BANNER1 = 0;
    private static final int TYPE_BANNER2 = 1;
    private static final int TYPE_ADVERT = 2;
    private static final int TYPE_MAINFUNCTION = 3;
    private static final int TYPE_MESSAGE = 4;
    private static final int TYPE_SHOP1 = 5;
    private static final int TYPE_GOODS = 8;
    /**
     * Number of fixed rows before the goods. getItemCount adds it to the goods count, and
     * setGoodViewHolderValue subtracts 5 from the position, so the two values must stay equal.
     */
    private int UI_COUNT = 5;
    private final LayoutInflater inflater;
    private Context context;
    private List<BinnderBean> binnder1date;

    private List<MessageModel.MessageItem> messageDate;
    private List<BikuGoods> goodsDate;
    private List<WuyeGoods> wuyeDate;
    private ShopOnClickListtener mShopOnClickListtener;
    private MainFunctionClickLis mMainFunctionClickLis;
    private OnBKGoodsItemClickLis onBKGoodsItemClickLis;
    private MessageClickListener messageClickListener;
    private OnAddWuyeGoodsLis onAddWuyeGoodsLis;
    private OnWuyeGoodsItemClickLis onWuyeGoodsItemClickLis;


    /**
     * The lists are kept by reference, not copied. goodsDate is later cleared and appended in
     * place, so it must be mutable, and goodsDate and wuyeDate must be non-null because their
     * sizes are read.
     */
    public HomePageAdapter(Context context, List<BinnderBean> binnder1date,
                           List<BikuGoods> goodsDate,
                           List<WuyeGoods> wuyeDate, List<MessageModel.MessageItem> messageDate) {
        this.context = context;
        this.binnder1date = binnder1date;
        this.goodsDate = goodsDate;
        this.wuyeDate = wuyeDate;
        this.messageDate = messageDate;
        inflater = LayoutInflater.from(context);
    }

    /**
     * When the list uses a GridLayoutManager, a span lookup is installed so that with two columns
     * each fixed section fills a full row and goods sit two to a row. Any other layout manager is
     * left unchanged.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        //判断是否属于GridLayoutManager类型的Layout
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            //实现spanSizeLookup方法和getSpanSize方法
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The span follows from the view type, so positions 0 to 4 get 2 and position
                    // 5 onward gets 1.
                    int type = getItemViewType(position);

                    switch (type) {
                        case TYPE_BANNER1:
                        case TYPE_BANNER2:
                        case TYPE_ADVERT:
                        case TYPE_MAINFUNCTION:
                        case TYPE_MESSAGE:
                        case TYPE_SHOP1:
                            return 2;
                        case TYPE_GOODS:
                            return 1;
                    }
                    // Reached only for types outside the switch, which getItemViewType does not
                    // produce.
                    return 1;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Creates the holder for the type chosen by getItemViewType; for example, position 4
        // yields TYPE_SHOP1 and a ShopViewHolder1 over ui_minor_function_item.
        switch (viewType) {
            case TYPE_BANNER1:
                return new Banner1ViewHolder(inflater.inflate(R.layout.firtst_title, parent, false));
            case TYPE_BANNER2:
                return new Banner2ViewHolder(inflater.inflate(R.layout.ui_guid_gallery, parent, false));
            case TYPE_ADVERT:
                return new AdvertViewHolder(inflater.inflate(R.layout.ui_advert_item, parent, false));
            case TYPE_MAINFUNCTION:
                return new MainFunctionViewHolder(inflater.inflate(R.layout.ui_main_function_item, parent, false));
            case TYPE_GOODS:
                return new GoodsViewHolder(inflater.inflate(R.layout.ui_mainpage_goods_item, parent, false));
            case TYPE_MESSAGE:
                return new MessageViewHolder(inflater.inflate(R.layout.ui_messagetips_item, parent, false));
            case TYPE_SHOP1:
                return new ShopViewHolder1(inflater.inflate(R.layout.ui_minor_function_item, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Dispatch is by holder class rather than by view type. AdvertViewHolder has no branch, so
        // the advert row is shown as inflated, with nothing bound.
        if (holder instanceof Banner1ViewHolder) {
            setBanner1ViewHolderValue((Banner1ViewHolder) holder, position);

        } else if (holder instanceof MainFunctionViewHolder) {
            setMainFunctionViewHolderValue((MainFunctionViewHolder) holder, position);

        } else if (holder instanceof GoodsViewHolder) {
            setGoodViewHolderValue((GoodsViewHolder) holder, position);

        } else if (holder instanceof MessageViewHolder) {
            setMessageViewHolderVale((MessageViewHolder) holder, position);

        } else if (holder instanceof Banner2ViewHolder) {
            setBanner2ViewHolderValue((Banner2ViewHolder) holder, position);

        } else if (holder instanceof ShopViewHolder1) {
            setShopViewHolder1Value((ShopViewHolder1) holder, position);
        }
    }

    /**
     * Builds a new MinorFunctionAdapter over the current wuyeDate on every bind. Its add-goods
     * callback is forwarded to onAddWuyeGoodsLis and dropped when no listener is set.
     */
    private void setShopViewHolder1Value(ShopViewHolder1 holder, int position) {
        MinorFunctionAdapter adapter = new MinorFunctionAdapter(context, wuyeDate);
        adapter.setOnAddGoodsListener(new MinorFunctionAdapter.OnAddGoodsListener() {
            @Override
            public void onAdd(View view, String goods_id) {
                if (onAddWuyeGoodsLis != null) {
                    onAddWuyeGoodsLis.addWuyeGoods(view, goods_id);
                }
            }
        });
        // Only when there are wuye goods is the row set to full width with wrapped height, the
        // grid shown and the horizontal list hidden. Otherwise these views are left as they are.
        if (wuyeDate.size() > 0) {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
            holder.rootView.setLayoutParams(params);
            holder.mGridView.setVisibility(View.VISIBLE);
            holder.listView.setVisibility(View.GONE);
            GridView mgridView = holder.mGridView;
            // Captures the list bound now, because addWuyeData swaps the wuyeDate field for a new
            // list.
            final List<WuyeGoods> shownWuye = wuyeDate;
            mgridView.setAdapter(adapter);
            mgridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (onWuyeGoodsItemClickLis != null) {
                        // The index is read from the list the grid was bound to, not the current
                        // wuyeDate.
                        onWuyeGoodsItemClickLis.clickWuyeItem(shownWuye.get(i).getGoodsId());
                    }
                }
            });
        }
        // A tap on the shop entry is reported as onFunc9 of the main-function listener.
        holder.goShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMainFunctionClickLis.onFunc9();
            }
        });
    }

    /**
     * Registers this adapter as the click handler of all eight cells, but only when a
     * main-function listener is already set. A listener set later takes effect at the next bind,
     * for example after an add method calls notifyDataSetChanged.
     */
    private void setMainFunctionViewHolderValue(MainFunctionViewHolder holder, int position) {
        if (mMainFunctionClickLis != null) {
            holder.rl1.setOnClickListener(this);
            holder.rl2.setOnClickListener(this);
            holder.rl3.setOnClickListener(this);
            holder.rl4.setOnClickListener(this);
            holder.rl5.setOnClickListener(this);
            holder.rl6.setOnClickListener(this);
            holder.rl7.setOnClickListener(this);
            holder.rl8.setOnClickListener(this);
        }
    }

    /**
     * Goods start at adapter position 5, after the five fixed rows, so position 7 binds
     * goodsDate.get(2).
     */
    private void setGoodViewHolderValue(GoodsViewHolder holder, final int position) {
        if (goodsDate.size() > 0) {
            // Held as a final local so that both click listeners report the goods bound here.
            final BikuGoods bikuGoods = goodsDate.get(position - 5);
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onBKGoodsItemClickLis != null) {
                        onBKGoodsItemClickLis.clickBKgoods(bikuGoods.getBiku_goods_id());
                    }
                }
            });
            holder.addGoodsIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mShopOnClickListtener != null) {
                        // Passes the adapter position, not the goods index, together with the
                        // have_attr flag and the goods item itself.
                        mShopOnClickListtener.addBikuGoods(view, position, bikuGoods.isHave_attr(), bikuGoods);
                    }
                }
            });
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.default_icon_none);
            String url = "https://oss.example/" + bikuGoods.getBiku_goods_img1();
            Glide.with(context).load(url).apply(options)
                    .into(holder.goodsImage);
            holder.goods_name.setText(bikuGoods.getBiku_goods_name());
            // Both prices are stored in hundredths and are divided by 100 through BigDecimalUtils
            // before display.
            String biku_goods_shop_price = String.valueOf(BigDecimalUtils.divide(bikuGoods.getBiku_goods_shop_price(), 100));
            holder.goods_price.setText("¥" + biku_goods_shop_price);
            String biku_goods_market_price = String.valueOf(BigDecimalUtils.divide(Integer.valueOf(bikuGoods.getBiku_goods_market_price()), 100));
            holder.old_price.setText("原价  ¥" + biku_goods_market_price);
            // setFlags replaces every paint flag with strike-through alone, so anti-aliasing is
            // turned back on afterwards.
            holder.old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.old_price.getPaint().setAntiAlias(true);
        }
    }

    /**
     * Hands the whole message list to the marquee on each bind. A click reads which notice the
     * marquee currently shows and passes on that notice's URL.
     */
    private void setMessageViewHolderVale(final MessageViewHolder holder, final int position) {
        holder.contentTextView.startWithList(messageDate);
        if (messageClickListener != null) {
            holder.messageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks do nothing while the marquee holds no notices, or when the chosen
                    // item's URL is empty.
                    List<MessageModel.MessageItem> notices = holder.contentTextView.getNotices();
                    if (notices != null && notices.size() > 0) {
                        // This local shadows the adapter position parameter. It is the marquee's
                        // current index, and it is looked up in messageDate, the list last passed
                        // to startWithList.
                        int position = holder.contentTextView.getPosition();
                        MessageModel.MessageItem item = messageDate.get(position);
                        String sysMessageUrl = item.getSysMessageUrl();
                        if (!TextUtils.isEmpty(sysMessageUrl)) {
                            messageClickListener.onClickMessage(sysMessageUrl);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Five fixed rows plus one per goods item, so with no goods only the fixed sections are
        // shown.
        return UI_COUNT + goodsDate.size();
    }

    /**
     * Maps view ids rl1 to rl8 onto onFunc1 to onFunc8; any other id falls through the switch with
     * no effect.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl1:
                mMainFunctionClickLis.onFunc1();
                break;
            case R.id.rl2:
                mMainFunctionClickLis.onFunc2();
                break;
            case R.id.rl3:
                mMainFunctionClickLis.onFunc3();
                break;
            case R.id.rl4:
                mMainFunctionClickLis.onFunc4();
                break;
            case R.id.rl5:
                mMainFunctionClickLis.onFunc5();
                break;
            case R.id.rl6:
                mMainFunctionClickLis.onFunc6();
                break;
            case R.id.rl7:
                mMainFunctionClickLis.onFunc7();
                break;
            case R.id.rl8:
                mMainFunctionClickLis.onFunc8();
                break;
        }
    }

    private void setBanner1ViewHolderValue(Banner1ViewHolder holder, int position) {
    }

    private void setBanner2ViewHolderValue(Banner2ViewHolder holder, int position) {
    }

    /**
     * Configures a Banner with a Glide-based image loader, autoplay every 5000 ms and a click
     * listener with an empty body, then gives it a fixed list of three image entries and starts
     * it.
     */
    private void initBanner(Banner banner) {
        //设置banner样式
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader(context));
        banner.setBannerAnimation(Transformer.DepthPage);
        // 是否自动轮播
        banner.isAutoPlay(true);
        // 设置轮播时间
        banner.setDelayTime(5000);
        // 设置指示器位置
        banner.setIndicatorGravity(6);
        banner.setBannerAnimation(Transformer.Default);
        //设置图片点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        //设置图片集合
        List<String> images = new ArrayList<>();
        images.add("1111");
        images.add("2222");
        images.add("3333");
        banner.setImages(images);
        //设置轮播
        banner.start();
    }

    public class Banner1ViewHolder extends RecyclerView.ViewHolder {
        private Banner banner;

        public Banner1ViewHolder(View view) {
            super(view);
            banner = view.findViewById(R.id.banner);
        }
    }

    private static class Banner2ViewHolder extends RecyclerView.ViewHolder {
        private Banner banner;

        public Banner2ViewHolder(View view) {
            super(view);
            banner = view.findViewById(R.id.banner);
        }
    }

    private static class AdvertViewHolder extends RecyclerView.ViewHolder {
        public AdvertViewHolder(View view) {
            super(view);
        }
    }

    private static class MainFunctionViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl1, rl2, rl3, rl4, rl5, rl6, rl7, rl8;


        public MainFunctionViewHolder(View view) {
            super(view);
            rl1 = view.findViewById(R.id.rl1);
            rl2 = view.findViewById(R.id.rl2);
            rl3 = view.findViewById(R.id.rl3);
            rl4 = view.findViewById(R.id.rl4);
            rl5 = view.findViewById(R.id.rl5);
            rl6 = view.findViewById(R.id.rl6);
            rl7 = view.findViewById(R.id.rl7);
            rl8 = view.findViewById(R.id.rl8);
        }
    }

    private static class GoodsViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout rootView;
        private TextView goods_name, goods_price, old_price;
        private ImageView goodsImage, addGoodsIcon;

        public GoodsViewHolder(View view) {
            super(view);
            addGoodsIcon = view.findViewById(R.id.add_goods_icon);
            goodsImage = view.findViewById(R.id.goods_img);
            rootView = view.findViewById(R.id.root_view);
            old_price = view.findViewById(R.id.old_price);
            goods_price = view.findViewById(R.id.goods_price);
            goods_name = view.findViewById(R.id.goods_name);

        }
    }

    private static class MessageViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout messageLayout;
        private MarqueeView contentTextView;

        public MessageViewHolder(View view) {
            super(view);
            messageLayout = view.findViewById(R.id.messageLayout);
            contentTextView = view.findViewById(R.id.contentTextView);
        }
    }

    /**
     * Holds both a grid and a horizontal list; setShopViewHolder1Value chooses between them by
     * visibility.
     */
    private static class ShopViewHolder1 extends RecyclerView.ViewHolder {
        private RelativeLayout goShop;
        private LinearLayout rootView;
        private GridView mGridView;
        private HorizontalListView listView;

        public ShopViewHolder1(View view) {
            super(view);
            goShop = view.findViewById(R.id.og_shop_icon);
            rootView = view.findViewById(R.id.root_view);
            mGridView = view.findViewById(R.id.function_gv);
            listView = view.findViewById(R.id.horizontal_listview);
        }
    }

    /**
     * Listener for taps on a goods cell; when it is null, taps on the cell are ignored.
     */
    public void setOnBKGoodsItemClickLis(OnBKGoodsItemClickLis onBKGoodsItemClickLis) {
        this.onBKGoodsItemClickLis = onBKGoodsItemClickLis;
    }

    public interface ShopOnClickListtener {
        void remove(View view, int position);

        void addBikuGoods(View view, int position, boolean have_attr, BikuGoods bikuGoods);
    }

    /**
     * Receives the biku goods id of a tapped goods cell.
     */
    public interface OnBKGoodsItemClickLis {
        void clickBKgoods(String goods_id);
    }

    public interface OnWuyeGoodsItemClickLis {
        void clickWuyeItem(String goods_id);
    }

    public interface MessageClickListener {
        void onClickMessage(String url);
    }

    /**
     * One callback for each main-function cell rl1 to rl8, plus onFunc9 for the shop entry in the
     * shop row.
     */
    public interface MainFunctionClickLis {
        void onFunc1();

        void onFunc2();

        void onFunc3();

        void onFunc4();

        void onFunc5();

        void onFunc6();

        void onFunc7();

        void onFunc8();

        void onFunc9();
    }


    public interface OnAddWuyeGoodsLis {
        void addWuyeGoods(View view, String goods_id);
    }


    public void setShopOnClickListtener(ShopOnClickListtener listener) {
        this.mShopOnClickListtener = listener;
    }

    public void setMessageClickListener(MessageClickListener messageClickListener) {
        this.messageClickListener = messageClickListener;
    }


    public void setOnMainFunctionClickLis(MainFunctionClickLis lis) {
        this.mMainFunctionClickLis = lis;
    }

    /**
     * Empties goodsDate without notifying, so the screen keeps showing the old goods until
     * addBKdata or another notify runs. Calling this and then addBKdata replaces the goods with a
     * single rebind.
     */
    public void cleanData() {
        goodsDate.clear();
    }

    public void addBKdata(List<BikuGoods> data) {
        // Appends to the list that was passed to the constructor, so the caller's list grows as
        // well.
        goodsDate.addAll(data);
        notifyDataSetChanged();
    }

    public void addWuyeData(List<WuyeGoods> data) {
        // Replaces the reference rather than copying into the list. On the rebind, the shop row
        // builds its grid adapter from the new list.
        wuyeDate = data;
        Logger.e("MinorFunctionAdapter__adddate-00000");
        notifyDataSetChanged();
    }

    public void addMessageData(List<MessageModel.MessageItem> data) {
        // Replaces the reference; the message row passes the new list to the marquee on the next
        // bind.
        messageDate = data;
        notifyDataSetChanged();
    }


    public void setOnAddWuyeGoodsLis(OnAddWuyeGoodsLis onAddWuyeGoodsLis) {
        this.onAddWuyeGoodsLis = onAddWuyeGoodsLis;
    }

    public void setOnWuyeGoodsItemClickLis(OnWuyeGoodsItemClickLis onWuyeGoodsItemClickLis) {
        this.onWuyeGoodsItemClickLis = onWuyeGoodsItemClickLis;
    }

    /**
     * Fixed order: 0 banner, 1 main functions, 2 message, 3 advert, 4 shop, then goods from 5 on.
     * Adding or removing a fixed row means updating UI_COUNT and the goods offset in
     * setGoodViewHolderValue.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_BANNER1;
        } else if (position == 1) {
            return TYPE_MAINFUNCTION;
        } else if (position == 2) {
            return TYPE_MESSAGE;//消息
        } else if (position == 3) {

            return TYPE_ADVERT;
        } else if (position == 4) {
            return TYPE_SHOP1;
        } else {
            return TYPE_GOODS;
        }
    }

}
