/*
 * Shows one store's goods by category and lets the user add them to the cart and start checkout.
 * On start it requests the store's categories and the user's cart totals. The first category that
 * arrives is selected, and its goods are then fetched page by page, either by load-more or by
 * scrolling; page and isLoadingMore are shared between those two paths. Tapping add on a goods row
 * either adds one unit directly or first fetches the goods' attributes, then opens a bottom popup
 * where an attribute and a quantity bounded by its stock are picked. The onEvent handlers,
 * subscribed on the main thread, apply each reply to the views; a successful add refreshes the
 * cart badge and price, and the buy button requests order data that opens the order detail screen.
 */
package com.valmevio.app.page.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.zhouwei.library.CustomPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.AddShoppingCarEvent;
import com.valmevio.app.event.BKgoodsAttrListEvent;
import com.valmevio.app.event.CarAndPriceEvent;
import com.valmevio.app.event.ShopKindsEvent;
import com.valmevio.app.event.ShopListGoodsEvent;
import com.valmevio.app.event.ShoppingOrderEvent;
import com.valmevio.app.model.BKgoodsAttr;
import com.valmevio.app.model.CarAndPriceModel;
import com.valmevio.app.model.ShopKindsModel;
import com.valmevio.app.model.ShopListGoodsModel;
import com.valmevio.app.model.ShoppingModel;
import com.valmevio.app.page.adapter.ShopKindsAdapter;
import com.valmevio.app.page.adapter.ShopListGoodsAdapter;
import com.valmevio.app.page.adapter.TagAdapter;
import com.valmevio.app.protocol.AddShoppingCarProtocal;
import com.valmevio.app.protocol.BKgoodArrtProtocal;
import com.valmevio.app.protocol.CarAndPriceProtocol;
import com.valmevio.app.protocol.OrderDetailProtocal;
import com.valmevio.app.protocol.ShopKindsProtocol;
import com.valmevio.app.protocol.ShopListGoodsProtocol;
import com.valmevio.app.util.Logger;
import com.valmevio.app.utils.ToastUtil;
import com.valmevio.app.widget.BadgeView;
import com.valmevio.app.widget.flowtaglayout.FlowTagLayout;
import com.valmevio.app.widget.flowtaglayout.OnTagSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity serves as its own click, category-item, goods-row and load-more listener, so every
 * user action lands in one of its methods below.
 */
public class ShoppingActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ShopListGoodsAdapter.onItemClickListener, OnLoadMoreListener {
    /**
     * Request code passed when opening the goods detail screen from a row tap.
     */
    private static final int GOODS_DETAIL_REQCODE = 1002;
    private TextView titleName;

    private ImageView ivHopTitle;
    private CardView cardShop;
    private TextView tvShopName;
    private TextView tvShopDetail;
    private ListView llShopKinds;
    private RecyclerView rlShopGoods;
    private SmartRefreshLayout refresh;
    private ImageView ivShopHead;

    private ImageView ivShopCar;
    private Button btnShopBuy;
    private TextView tvShopPrice;
    private LinearLayout llCount;
    private BadgeView badgeView;

    private ShopKindsProtocol kindsProtocol;
    private ShopKindsAdapter kindsAdapter;
    private List<ShopKindsModel.DataBean> kindsModelList = new ArrayList<>();

    private ShopListGoodsProtocol listGoodsProtocol;
    private ShopListGoodsAdapter goodsAdapter;
    private List<ShopListGoodsModel.DataBean> listModelList = new ArrayList<>();
    /**
     * Goods row whose add button was tapped; it is kept here until the attribute reply arrives and
     * the popup is built from it.
     */
    ShopListGoodsModel.DataBean goodsmodel = new ShopListGoodsModel.DataBean();
    private BKgoodArrtProtocal bKgoodArrtProtocal;

    private AddShoppingCarProtocal addShoppingCarProtocal;
    private CarAndPriceProtocol priceProtocol;
    private OrderDetailProtocal orderDetailProtocal;
    private CarAndPriceModel.DataBean carAndPriceModel = new CarAndPriceModel.DataBean();

    /**
     * Code of the currently selected category, sent with every goods page request.
     */
    private String goodsTypeId;
    /**
     * Last requested goods page, starting at 1. It is incremented before each next-page request
     * and reset to 1 on a category change.
     */
    private int page = 1;
    /**
     * Set before a next-page request and cleared when any goods page arrives, so the scroll
     * listener and load-more cannot request the same page twice.
     */
    private boolean isLoadingMore = false;
    private View currentAddView;


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_shopping);
        initTitle("店铺");

    }

    @Override
    public void initViews(View view) {
        // Registers this screen with the application object.
        App.getInstance().addActivity(this);
        titleName = (TextView) findViewById(R.id.titleName);

        ivHopTitle = (ImageView) findViewById(R.id.iv_hop_title);
        cardShop = (CardView) findViewById(R.id.card_shop);
        tvShopName = (TextView) findViewById(R.id.tv_shop_name);
        tvShopDetail = (TextView) findViewById(R.id.tv_shop_detail);
        llShopKinds = (ListView) findViewById(R.id.ll_shop_kinds);
        rlShopGoods = (RecyclerView) findViewById(R.id.rl_shop_goods);
        ivShopHead = (ImageView) findViewById(R.id.iv_shop_head);

        ivShopCar = (ImageView) findViewById(R.id.iv_shop_car);
        btnShopBuy = (Button) findViewById(R.id.btn_shop_buy);
        tvShopPrice = (TextView) findViewById(R.id.tv_shop_price);
        llCount = (LinearLayout) findViewById(R.id.ll_count);

        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        badgeView = new BadgeView(this);
        // Pull-to-refresh is off; the layout only drives load-more at the bottom.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(true);
        kindsProtocol = new ShopKindsProtocol(this);
        listGoodsProtocol = new ShopListGoodsProtocol(this);
        bKgoodArrtProtocal = new BKgoodArrtProtocal(this);
        addShoppingCarProtocal = new AddShoppingCarProtocal(this);
        priceProtocol = new CarAndPriceProtocol(this);
        orderDetailProtocal = new OrderDetailProtocal(this);

        //分类
        kindsAdapter = new ShopKindsAdapter(this, kindsModelList);
        // The adapters wrap the same lists that the event handlers mutate, so each mutation is
        // followed by notifyDataSetChanged.
        llShopKinds.setAdapter(kindsAdapter);
        //列表
        rlShopGoods.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new ShopListGoodsAdapter(this, listModelList);
        rlShopGoods.setAdapter(goodsAdapter);
    }

    @Override
    public void initListeners() {
        ivShopCar.setOnClickListener(this);
        btnShopBuy.setOnClickListener(this);
        llShopKinds.setOnItemClickListener(this);
        goodsAdapter.setOnItemAddClickListener(this);
        refresh.setOnLoadMoreListener(this);
        rlShopGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This cast holds because initViews installs a LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItemPosition = manager.findLastVisibleItemPosition();

                int childCount = recyclerView.getChildCount();
                // Loads the next page when scrolling stops with the last visible position exactly
                // ten before the end; for example, with 30 items loaded, this happens when
                // position 20 is last visible. childCount > 0 keeps an empty list from triggering
                // it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition == itemCount - 10 && childCount > 0 && !isLoadingMore) {
                    //请求网络加载更多数据
                    isLoadingMore = true;
                    listGoodsProtocol.execute(goodsTypeId, ++page);

                }
            }
        });
    }

    @Override
    public void initData() {
        showLoading();
        // The store to show comes from the launching intent's storeId extra; the cart totals are
        // fetched at the same time for the badge and price.
        kindsProtocol.execute(getIntent().getStringExtra("storeId"));
        priceProtocol.execute(App.userId);
    }

    //分类
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopKindsEvent event) {
        // Categories are appended to any already held, then the first one is selected by default.
        kindsModelList.addAll(event.getList());
        if (kindsModelList.size() > 0) {
            tvShopName.setText(kindsModelList.get(0).getBikuStore().getBiku_store_name());
            goodsTypeId = kindsModelList.get(0).getGoodsTypeCode();
            kindsModelList.get(0).setIsselect(true);
            // Requests the selected category's goods with the current page, which is 1 on first
            // load.
            listGoodsProtocol.execute(goodsTypeId, page);
            kindsAdapter.notifyDataSetChanged();
        } else {
            // No goods request follows an empty category list, so the loading indicator is closed
            // here.
            dismissLoading();
            Toast.makeText(mActivity, "暂无数据", Toast.LENGTH_SHORT).show();
        }
    }

    //商品列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopListGoodsEvent event) {
        // Cleared on every reply, empty or not, so a later next-page request is allowed.
        isLoadingMore = false;
        if (event.getEvent().size() > 0) {
            listModelList.addAll(event.getEvent());
            goodsAdapter.notifyDataSetChanged();
        } else {

            // Also reached when a later page comes back empty; the items already loaded stay in
            // the list.
            Toast.makeText(mActivity, "暂无数据", Toast.LENGTH_SHORT).show();
        }
        // Ends the load-more footer animation whether or not items arrived.
        refresh.finishLoadMore();
        dismissLoading();
    }

    //购物车数量和总价
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CarAndPriceEvent event) {
        dismissLoading();
        if (event.getModel() != null) {
            carAndPriceModel = event.getModel();
            setBageViewInit(badgeView, llCount, event.getModel().getCount());
            // The price arrives in hundredths: 1999 is shown as "¥ 19.99".
            tvShopPrice.setText("¥ " + event.getModel().getPrice() / (double) 100);
            // The item count is kept as text so the buy button can tell an empty cart ("0") from
            // one with items.
            cur = event.getModel().getCount() + "";
        } else {
            Toast.makeText(mActivity, "暂无数据", Toast.LENGTH_SHORT).show();
        }
    }

    //弹出商品属性
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BKgoodsAttrListEvent event) {
        dismissLoading();
        List<BKgoodsAttr> date = event.getDate();
        // The popup reads the first attribute directly, so it is opened only when at least one
        // attribute arrived.
        if (date.size() > 0) {
            // goodsmodel was stored by ItemAddClickListener before the attribute request, so the
            // popup shows the row that was tapped.
            showPopListView(rlShopGoods, goodsmodel, date);
        } else {
            Toast.makeText(mActivity, "暂无数据", Toast.LENGTH_SHORT).show();
        }
    }

    //加入购物车
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddShoppingCarEvent event) {
        String dataCode = event.getDataCode();

        if (dataCode != null) {
            // On "200" the cart totals are requested again; the totals handler then updates the
            // badge and price and closes the loading indicator.
            if (dataCode.equals("200")) {
                priceProtocol.execute(App.userId);
                Toast.makeText(this, "添加购物车成功", Toast.LENGTH_SHORT).show();
            } else if (dataCode.equals("-5")) {
                Toast.makeText(this, "没有库存", Toast.LENGTH_SHORT).show();
                dismissLoading();
            }
        } else {
            Toast.makeText(this, "添加失败", Toast.LENGTH_SHORT).show();
            dismissLoading();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShoppingOrderEvent event) {
        dismissLoading();
        ShoppingModel data = event.getData();
        if (data != null) {
            // The order data is tagged with the shopping buy type and passed to the order detail
            // screen under the extra "order_detail".
            data.setBuyType(ShoppingModel.BUY_TYPE_SHOPPING);
            Intent intent = new Intent(mActivity, OrderDetailAct.class);
            intent.putExtra("order_detail", data);
            startActivity(intent);
        }
    }

    /**
     * Cart item count as text from the last totals reply; it stays null until the first reply
     * arrives.
     */
    String cur;

    /**
     * Popup quantity, stock limit and selected attribute id, shared by the popup's listeners and
     * reset each time a popup opens.
     */
    int currentCount = 1;
    int maxCount = 20;
    String currentArrtId = "";

    private void showPopListView(View anchorView, ShopListGoodsModel.DataBean goods, List<BKgoodsAttr> list) {
        currentCount = 1;
        maxCount = 20;
        // The popup spans the full width and wraps its height (-1 and -2 are the values of
        // MATCH_PARENT and WRAP_CONTENT), dims the screen behind it to 0.7 and appears at the
        // bottom.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        //处理popWindow 显示内容
        final CustomPopWindow mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setAnimationStyle(R.style.CustomPopWindowStyle2)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f) // 控制亮度
                .size(-1, -2)
                .create().showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

        //处理popWindow显示内容
        ImageView goodsIcon = (ImageView) contentView.findViewById(R.id.goods_icon);
        TextView goodsPrice = (TextView) contentView.findViewById(R.id.goods_price);
        TextView addCarView = (TextView) contentView.findViewById(R.id.add_shopping_car);
        TextView goodsNumber = (TextView) contentView.findViewById(R.id.goods_number);

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_icon_none);

        // The goods image file name is appended to the image host; the placeholder shows until the
        // image loads.
        Glide.with(this).load("https://goods-images.example/" + goods.getBiku_goods_img1()).apply(options).into(goodsIcon);
        goodsPrice.setText(goods.getBiku_goods_name());
        goodsNumber.setText("库存" + list.get(0).getBiku_goods_attr_count() + "件");

        // The first attribute is preselected: its stock bounds the quantity and its id is sent
        // with the add request.
        maxCount = list.get(0).getBiku_goods_attr_count();
        currentArrtId = list.get(0).getBiku_goods_attr_id();
        final ImageView minus = (ImageView) contentView.findViewById(R.id.minus_icon);
        final ImageView add = (ImageView) contentView.findViewById(R.id.add_icon);
        final TextView goodsCount = (TextView) contentView.findViewById(R.id.goods_count);
        // With no stock, the quantity starts at 0 and the add icon switches to its other drawable;
        // the add listener then hits count == maxCount and stays at 0.
        if (maxCount <= 0) {
            currentCount = 0;
            add.setImageDrawable(ContextCompat.getDrawable(ShoppingActivity.this, R.drawable.add_icon_2));
        }
        goodsCount.setText(String.valueOf(currentCount));
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Traced with stock 5: 5 goes to 4 and restores the add icon, 3 goes to 2, and 2
                // goes to 1 and switches the minus icon. At 1 the count does not go lower.
                if (currentCount == 2) {
                    currentCount--;
                    goodsCount.setText(String.valueOf(currentCount));
                    minus.setImageDrawable(ContextCompat.getDrawable(ShoppingActivity.this, R.drawable.minus_icon_2));
                } else if (currentCount == 1) {
                    goodsCount.setText(String.valueOf(currentCount));
                } else if (currentCount > 1 && currentCount < maxCount) {
                    goodsCount.setText(String.valueOf(currentCount - 1));
                    currentCount--;
                    minus.setImageDrawable(ContextCompat.getDrawable(ShoppingActivity.this, R.drawable.minus_icon_1));
                } else if (currentCount == maxCount) {
                    goodsCount.setText(String.valueOf(currentCount - 1));
                    currentCount--;
                    add.setImageDrawable(ContextCompat.getDrawable(ShoppingActivity.this, R.drawable.add_icon_1));
                }
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Traced with stock 5: 1 goes to 2 and restores the minus icon, 2 and 3 step up,
                // and 4 goes to 5 and switches the add icon. At 5 the count does not go higher.
                if (currentCount == maxCount - 1) {
                    currentCount++;
                    goodsCount.setText(String.valueOf(currentCount));
                    add.setImageDrawable(ContextCompat.getDrawable(ShoppingActivity.this, R.drawable.add_icon_2));
                } else if (currentCount == maxCount) {
                    goodsCount.setText(String.valueOf(currentCount));
                } else if (currentCount == 1) {
                    currentCount++;
                    goodsCount.setText(String.valueOf(currentCount));
                    minus.setImageDrawable(ContextCompat.getDrawable(ShoppingActivity.this, R.drawable.minus_icon_1));
                } else {
                    currentCount++;
                    goodsCount.setText(String.valueOf(currentCount));
                }
            }
        });
        FlowTagLayout flowlayout = (FlowTagLayout) contentView.findViewById(R.id.flow_layout);
        // 单选模式
        flowlayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        // Single-check mode means the selection list holds at most one index.
        final TagAdapter tagAdapter = new TagAdapter<>(this);
        flowlayout.setAdapter(tagAdapter);
        // Tags are added in attribute-list order, so a selected tag index is also the index of its
        // attribute in list.
        addFlowData(tagAdapter, list);
        flowlayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {

                Logger.e("setOnTagClickListener:" + selectedList.size());
                if (selectedList.size() > 0) {
                    // Picking an attribute replaces the stock limit and attribute id, then resets
                    // the quantity to 1, or to 0 when that attribute has no stock.
                    BKgoodsAttr selectedAttr = list.get(selectedList.get(0));
                    maxCount = selectedAttr.getBiku_goods_attr_count();
                    goodsNumber.setText("库存" + maxCount + "件");
                    currentArrtId = selectedAttr.getBiku_goods_attr_id();
                    if (maxCount > 0) {//回到初始状态
                        minus.setImageDrawable(ContextCompat.getDrawable(ShoppingActivity.this, R.drawable.minus_icon_2));
                        add.setImageDrawable(ContextCompat.getDrawable(ShoppingActivity.this, R.drawable.add_icon_1));
                        goodsCount.setText("1");
                        currentCount = 1;
                    } else {
                        minus.setImageDrawable(ContextCompat.getDrawable(ShoppingActivity.this, R.drawable.minus_icon_2));
                        add.setImageDrawable(ContextCompat.getDrawable(ShoppingActivity.this, R.drawable.add_icon_2));
                        goodsCount.setText("0");
                        currentCount = 0;
                    }
                }
            }
        });
        addCarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a zero quantity, the popup stays open and nothing is sent.
                if (currentCount <= 0) {
                    ToastUtil.showToast(ShoppingActivity.this, "没有库存");
                    return;
                }
                // Sends the goods id, chosen attribute id and quantity, then closes the popup; the
                // reply arrives through the AddShoppingCarEvent handler.
                addShoppingCarProtocal.execute(goods.getBiku_goods_id(), currentArrtId, currentCount);
                mListPopWindow.dissmiss();
            }
        });
    }

    /**
     * Collects each attribute's name as a tag label, keeping list order so tag indexes map back to
     * attributes.
     */
    private void addFlowData(TagAdapter tagAdapter, List<BKgoodsAttr> list) {
        List<Object> pictrues = new ArrayList<>();
        for ( BKgoodsAttr item:list) {
            pictrues.add(item.getBiku_goods_attr_name());
        }
        tagAdapter.onlyAddAll(pictrues);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches the cart totals when the user comes back, for example from the cart screen, so
        // the badge and price match the cart.
        priceProtocol.execute(App.userId);
    }

    /**
     * 红色圆点
     *
     * @param badge      BadgeView
     * @param targetView target View
     * @param value      添加角标的值
     */
    public void setBageViewInit(BadgeView badge, View targetView, int value) {
        badge.setVisibility(View.VISIBLE);
        badge.setBadgeMargin(50, 1, 0, 0);
        badge.setTextSize(12);
        badge.setTargetView(targetView);
        // Counts above 99 are capped in the badge text: 150 shows "99+".
        if (value > 99) {
            badge.setText("99+");
        } else {
            badge.setText("" + value);
        }
    }


    @Override
    public void onClick(View view) {
        // The cart icon opens the cart screen; the buy button requests order data only when the
        // last totals reported items.
        switch (view.getId()) {
            case R.id.iv_shop_car:
                startActivity(new Intent(this, ShoppingCarActivity.class));
                break;
            case R.id.btn_shop_buy:
                if (cur == null || cur.equals("0")) {
                    ToastUtil.showToast(this, "请选择需要结算的商品");

                } else {
                    // The order reply is handled by the ShoppingOrderEvent handler, which closes
                    // the loading indicator and opens the order detail screen.
                    orderDetailProtocal.execute();
                    showLoading();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clears every category's flag so exactly one is marked selected after the tap.
        for (int i = 0; i < kindsModelList.size(); i++) {
            kindsModelList.get(i).setIsselect(false);
        }
        // The chosen category's goods replace the list, paged again from 1.
        kindsModelList.get(position).setIsselect(true);
        goodsTypeId = kindsModelList.get(position).getGoodsTypeCode();
        kindsAdapter.notifyDataSetChanged();
        // The list is cleared and redrawn before the request, so the old category's goods
        // disappear at once.
        listModelList.clear();
        goodsAdapter.notifyDataSetChanged();
        page = 1;
        listGoodsProtocol.execute(goodsTypeId, page);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Skips the request while a page is still pending; the goods handler clears the flag.
        if (isLoadingMore) {
            return;
        }
        isLoadingMore = true;
        listGoodsProtocol.execute(goodsTypeId, ++page);
    }


    @Override
    public void ItemAddClickListener(View view, int position) {
        // Goods with attributes need a choice first, so their attributes are fetched and the popup
        // opens from the attribute reply.
        if (listModelList.get(position).isHave_attr()) {
            //商品存在属性
            showLoading();
            currentAddView = view;
            goodsmodel = listModelList.get(position);
            bKgoodArrtProtocal.execute(listModelList.get(position).getBiku_goods_id());

        } else {
            // Goods without attributes are added directly as one unit with an empty attribute id.
            addShoppingCarProtocal.execute(listModelList.get(position).getBiku_goods_id(), "", 1);
            currentAddView = view;
        }

    }

    @Override
    public void ItemClickListener(View view, int position) {
        Intent intent = new Intent(this, GoodsDetailAct.class);
        intent.putExtra("bikugoodsid", listModelList.get(position).getBiku_goods_id());
        // Opens the detail screen for the tapped row, passing its goods id under the extra
        // "bikugoodsid".
        startActivityForResult(intent, GOODS_DETAIL_REQCODE);

    }


}
