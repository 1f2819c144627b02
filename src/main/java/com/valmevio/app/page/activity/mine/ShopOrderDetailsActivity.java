/*
 * Shows one shop order: it loads the order's rows, the delivery address and the pay state, and
 * offers pay or cancel while the order is unpaid. initData fetches the detail rows. Their
 * ShopOrderDetailsEvent reaches setDate, which fills the header and starts the address request,
 * whose AddressDetailEvent fills the recipient lines. setDate also turns the flat rows into one
 * group per store, with that store's products as children. The groups and the summed totalMoney
 * are reused by pay(). Results from every protocol arrive as EventBus events on the main thread.
 */
package com.valmevio.app.page.activity.mine;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.databinding.DataBindingUtil;

import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.databinding.ActivityShopOrderDetailsBinding;
import com.valmevio.app.event.AddressDetailEvent;
import com.valmevio.app.event.CancelOrderEvent;
import com.valmevio.app.event.ShopOrderDetailsEvent;
import com.valmevio.app.model.AddressDetailModel;
import com.valmevio.app.model.GroupInfo;
import com.valmevio.app.model.ProductInfo;
import com.valmevio.app.model.ShoppingModel;
import com.valmevio.app.page.activity.OrderDetailAct;
import com.valmevio.app.page.adapter.ShopOrderDetailsAdapater;
import com.valmevio.app.protocol.CancelOrderProtocol;
import com.valmevio.app.protocol.GetAddressDetailProtocol;
import com.valmevio.app.protocol.ShopOrderDetailsProtocol;
import com.valmevio.app.utils.BigDecimalUtils;
import com.valmevio.app.utils.ViewUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopOrderDetailsActivity extends BaseActivity implements View.OnClickListener, ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {
    private ActivityShopOrderDetailsBinding binding;
    private ShopOrderDetailsAdapater shopOrderDetailsAdapater;
    /**
     * Sum of the rows' biku_order_price in hundredths; added to by setDate and passed undivided to
     * pay().
     */
    int totalMoney = 0;
    private String orderNumber;
    private ShopOrderDetailsProtocol shopOrderDetailsProtocol;
    private String orderId;
    private GetAddressDetailProtocol getAddressDetailProtocol;
    private ArrayList<GroupInfo> groups = new ArrayList<>();
    /**
     * Store id to that store's product list, filled by setDate and attached to the matching
     * GroupInfo.
     */
    private Map<String, List<ProductInfo>> children = new HashMap<>();
    private CancelOrderProtocol cancelOrderProtocol;


    //按照自定义排序规则去除集合中重复元素
    public static ArrayList<GroupInfo> removeDuplicteUsers(ArrayList<GroupInfo> list) {
        //使用TreeSet集合,定义排序规则,重写compare方法,让被存储的对象按照指定的条件排序
        TreeSet<GroupInfo> set = new TreeSet<GroupInfo>(new Comparator<GroupInfo>() {
            // Two groups count as equal when their store id strings compare equal, so TreeSet
            // keeps only the first group added per id and orders the result by string comparison;
            // ids "3", "12", "3" become ["12", "3"], since "1" sorts before "3".
            @Override
            public int compare(GroupInfo o1, GroupInfo o2) {
                //按照店铺id进行自然排序
                return o1.getBiku_store_id().compareTo(o2.getBiku_store_id());
            }
        });
        //集合实现去重复功能
        set.addAll(list);
        //集合没有了索引,使用只能调整到ArrayList
        return new ArrayList<GroupInfo>(set);
    }

    @Override
    public void setContentView() {
        // The generated binding gives typed access to every view in the layout used below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_order_details);
        initTitle(getResources().getString(R.string.title_order_detail));
    }

    @Override
    public void initViews(View view) {
        App.getInstance().addActivity(this);

        // The adapter starts empty and receives the grouped data once setDate runs.
        shopOrderDetailsAdapater = new ShopOrderDetailsAdapater(this, new ArrayList<>());
        binding.shopListView.setAdapter(shopOrderDetailsAdapater);
        // Both click listeners return true, which consumes group and child clicks, so groups can't
        // be collapsed and rows open nothing.
        binding.shopListView.setOnGroupClickListener(this);
        binding.shopListView.setOnChildClickListener(this);
    }

    @Override
    public void initListeners() {
        binding.payTextView.setOnClickListener(this);
        binding.cancelTextView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The order id is used for the detail request and for the cancel request.
        orderId = getIntent().getStringExtra("orderId");
        shopOrderDetailsProtocol = new ShopOrderDetailsProtocol(this);
        getAddressDetailProtocol = new GetAddressDetailProtocol(this);
        cancelOrderProtocol = new CancelOrderProtocol(this);
        showLoading();
        // The response comes back through onEvent(ShopOrderDetailsEvent), which hides the loading
        // view opened just above.
        shopOrderDetailsProtocol.execute(orderId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopOrderDetailsEvent data) {
        dismissLoading();
        setDate(data.getList());
    }

    /**
     * Needs at least one row, because the first row alone supplies the order number, the address
     * id and the time. Prices are summed over all rows, e.g. 1999 + 500 = 2499, shown as 2499 /
     * 100 = 24.99.
     */
    private void setDate(List<ShopOrderDetailsEvent.ShopOrderDetailsBean> list) {
        //处理数据
        ShopOrderDetailsEvent.ShopOrderDetailsBean shopOrderDetailsBean = list.get(0);
        orderNumber = shopOrderDetailsBean.getBiku_order_no();
        for (ShopOrderDetailsEvent.ShopOrderDetailsBean bean : list) {
            totalMoney += bean.getBiku_order_price();
        }
        BigDecimal bigDecimal = BigDecimalUtils.divide(totalMoney, 100);
        String addressId = shopOrderDetailsBean.getSys_app_user_address_id();
        // Starts the second request; its result fills the recipient views in
        // onEvent(AddressDetailEvent), independently of the rest of this method.
        getAddressDetailProtocol.execute(addressId);
        String ctime = shopOrderDetailsBean.getCtime();
        // Pay state comes from the launching intent, not the response: "0" is unpaid and shows the
        // pay and cancel bar, "1" is shipped, "-1" is closed and hides the state icon. Any other
        // value leaves the layout's defaults.
        String payStatus = getIntent().getStringExtra("payStatus");
        binding.shopInfoNumberTextView.setText("订单编号:" + orderNumber);
        binding.shopFreightTextView.setText("¥0.00");
        binding.shopInfoMoneyTextView.setText("¥" + bigDecimal.toString());
        binding.shopInfoTimeTextView.setText("付款时间:" + ctime);
        if (payStatus.equals("0")) {
            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.payStateImageView.setImageResource(R.mipmap.order_details_to_pay);
            binding.payStateTextView.setText("等待买家付款");
        } else if (payStatus.equals("1")) {
            binding.bottomLayout.setVisibility(View.GONE);
            binding.payStateImageView.setImageResource(R.mipmap.order_details_already_pay);
            binding.payStateTextView.setText("卖家已发货");
        } else if (payStatus.equals("-1")) {
            binding.bottomLayout.setVisibility(View.GONE);
            binding.payStateImageView.setVisibility(View.GONE);
            binding.payStateImageView.setImageResource(R.mipmap.order_details_already_pay);
            binding.payStateTextView.setText("订单关闭");
        }

        //将信息添加到groups中
        for (ShopOrderDetailsEvent.ShopOrderDetailsBean bean : list) {
            // One GroupInfo per row at first, so an order with two products from one store briefly
            // holds two equal groups until they are deduplicated below.
            GroupInfo info = new GroupInfo();
            info.setBiku_store_id(bean.getBiku_store_id());
            info.setBiku_store_name(bean.getBiku_store_name());
            groups.add(info);
        }

        groups = removeDuplicteUsers(groups);
        for (GroupInfo group : groups) {
            List<ProductInfo> infoList = new ArrayList<>();
            for (ShopOrderDetailsEvent.ShopOrderDetailsBean bean : list) {
                // Every remaining group came from some row, so this match runs at least once per
                // group and children.get below is never null.
                if (group.getBiku_store_id().equals(bean.getBiku_store_id())) {
                    ProductInfo info = new ProductInfo();
                    info.setBiku_goods_count(bean.getBiku_goods_count());
                    info.setBiku_goods_img1(bean.getBiku_goods_img1());
                    // Shop and market price are both set from the row's single price.
                    info.setBiku_goods_shop_price(bean.getBiku_goods_price());
                    info.setBiku_goods_market_price(bean.getBiku_goods_price());
                    info.setBiku_goods_name(bean.getBiku_goods_name());
                    info.setBiku_goods_id(bean.getBiku_goods_id());
                    infoList.add(info);
                    children.put(group.getBiku_store_id(), infoList);
                }
            }
            group.setBikuGoodsShopCarVoList(children.get(group.getBiku_store_id()));
        }
        shopOrderDetailsAdapater.addData(groups);
        shopOrderDetailsAdapater.notifyDataSetChanged();
        //设置默认展开所有的items
        for (int i = 0; i < groups.size(); i++) {
            // Expanded after the adapter is notified, so each group already exists at its index.
            binding.shopListView.expandGroup(i);
        }
        // Called after expansion, so the children it sizes include the expanded product rows.
        ViewUtils.setListViewHeightBasedOnChildren(binding.shopListView);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String string) {
        // Any String posted on the bus is shown as a toast; the loading view stays as it is.
        showToast(string);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressDetailEvent data) {
        AddressDetailModel model = data.getDate();
        String name = model.getName();
        String phone = model.getPhone();
        // The address parts are joined with no separators.
        String address = model.getCountry() + model.getCity() + model.getQu() + model.getInfo();
        // The phone number is rendered grey after the name by parsing a small HTML fragment.
        binding.userInfoTextView.setText(Html.fromHtml(name + "   <font color='#939897'>" + phone + "</font>"));
        binding.userAddressTextView.setText(address);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CancelOrderEvent data) {
        // Sets a static flag on OrderAct before closing this screen.
        OrderAct.isFresh = true;
        dismissLoading();
        showToast(data.getMessage());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the detail request is cancelled here.
        shopOrderDetailsProtocol.cancel();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancelTextView:
                //取消订单
                showLoading();
                // The answer arrives in onEvent(CancelOrderEvent), which closes the loading view
                // and finishes this screen.
                cancelOrderProtocol.execute(orderId);
                break;
            case R.id.payTextView:
                //去付款
                pay();
                break;
            default:
        }
    }

    private void pay() {
        // Packs the deduplicated groups with their products, the undivided total and the order
        // number into a ShoppingModel marked as an order purchase, and hands it to OrderDetailAct
        // for payment.
        ShoppingModel shoppingModel = new ShoppingModel();
        shoppingModel.setBikuStoreShopCarVoList(groups);
        shoppingModel.setPrice(totalMoney);
        shoppingModel.setOrderId(orderNumber);
        shoppingModel.setBuyType(ShoppingModel.BUY_TYPE_ORDER);
        //跳转到订单详情页付款
        Intent intent = new Intent(mActivity, OrderDetailAct.class);
        intent.putExtra("order_detail", shoppingModel);
        startActivity(intent);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
