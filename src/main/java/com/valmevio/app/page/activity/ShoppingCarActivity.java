/*
 * Shows the user's cart as an expandable list of stores, each holding its products, and keeps that
 * list in step with the server. Each user action only sends a protocol request and shows loading:
 * ticking a store, a product or the select-all box, changing a quantity, deleting a line, or
 * paying. The result comes back through an EventBus handler on the main thread, which patches the
 * adapter's data, refreshes the list and redraws the bottom bar through updateBottom. Position
 * fields written when a request is sent tell the matching handler which store to patch, and in
 * most handlers a null result triggers a full reload instead.
 */
package com.valmevio.app.page.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jaeger.library.StatusBarUtil;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.AddShoppingCarEvent;
import com.valmevio.app.event.ShoppingDeleteEvent;
import com.valmevio.app.event.ShoppingGoodsUpdateEvent;
import com.valmevio.app.event.ShoppingListEvent;
import com.valmevio.app.event.ShoppingOrderEvent;
import com.valmevio.app.event.ShoppingStoreUpdateEvent;
import com.valmevio.app.event.SubGoodsEvent;
import com.valmevio.app.event.UpdateAllCheckEvent;
import com.valmevio.app.model.AddGoodsModel;
import com.valmevio.app.model.GroupInfo;
import com.valmevio.app.model.ProductInfo;
import com.valmevio.app.model.ShoppingGoodsUpModel;
import com.valmevio.app.model.ShoppingModel;
import com.valmevio.app.model.ShoppingStoreUpModel;
import com.valmevio.app.model.SubGoodsModel;
import com.valmevio.app.page.adapter.ShopcartExpandableListViewAdapter;
import com.valmevio.app.protocol.AddShoppingCarProtocal;
import com.valmevio.app.protocol.OrderDetailProtocal;
import com.valmevio.app.protocol.ShoppingDeleteProtocal;
import com.valmevio.app.protocol.ShoppingGoodsUpdateProtocal;
import com.valmevio.app.protocol.ShoppingListProtocal;
import com.valmevio.app.protocol.ShoppingStoreUpdateProtocal;
import com.valmevio.app.protocol.ShoppingSubProtocal;
import com.valmevio.app.protocol.UpAllCheckProtocal;
import com.valmevio.app.utils.BigDecimalUtils;
import com.valmevio.app.utils.ToastUtil;
import com.valmevio.app.widget.SuperExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter's check, count and delete callbacks so that row widgets report back here,
 * and the group-click listener so that store groups cannot be collapsed.
 */
public class ShoppingCarActivity extends BaseActivity implements ShopcartExpandableListViewAdapter.CheckInterface, ShopcartExpandableListViewAdapter.ModifyCountInterface, View.OnClickListener, ShopcartExpandableListViewAdapter.DeleteChildInterface, ExpandableListView.OnGroupClickListener {
    private SuperExpandableListView exListView;
    private ShopcartExpandableListViewAdapter selva;
    private Context context;//上下文
    private ImageView cb_check_all;//全选CheckBox
    private TextView tv_total_price;//总价
    private TextView tv_go_to_pay;//支付按钮
    /**
     * Select-all state as last reported by the server; it picks the checkbox image in updateBottom
     * and is sent unchanged when the box is tapped.
     */
    private boolean isAllCheck;//是否全选
    private ShoppingListProtocal shoppingListProtocal;
    private ShoppingSubProtocal shoppingSubProtocal;
    private ShoppingDeleteProtocal shoppingDeleteProtocal;
    private AddShoppingCarProtocal addShoppingCarProtocal;
    private ShoppingStoreUpdateProtocal shoppingStoreUpdateProtocal;
    private ShoppingGoodsUpdateProtocal shoppingGoodsUpdateProtocal;
    private UpAllCheckProtocal upAllCheckProtocal;
    private OrderDetailProtocal orderDetailProtocal;
    /**
     * Selected item count from the last updateBottom call, kept as text; null or "0" blocks
     * checkout in onClick.
     */
    private String currentCount;
    private RelativeLayout titleLayout;
    /**
     * Starts empty so the adapter can be built in initListeners before any data arrives; the
     * ShoppingListEvent handler later replaces it with the server's list.
     */
    private List<GroupInfo> groups = new ArrayList<GroupInfo>();//组元素
    /**
     * Product lists keyed by store id, the same value GroupInfo.getBiku_store_id returns, so a
     * group finds its children by that id.
     */
    private Map<String, List<ProductInfo>> children = new HashMap<String, List<ProductInfo>>();//子元素
    /**
     * Group positions, plus the child position for deletes, saved when a request is sent and read
     * back by the matching reply handler to know which rows to patch.
     */
    int currentDeleteGroupPosition, currentDeleteChildPosition, currentStoreUpdateGroup, currentGoodsUpdateGroup;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_shopping_car);
        initTitle("购物车");
    }

    @Override
    public void initViews(View parentView) {
        context = mActivity;
        App.getInstance().addActivity(this);
        exListView = findViewById(R.id.exListView);
        cb_check_all = findViewById(R.id.all_chekbox);
        tv_total_price = findViewById(R.id.tv_total_price);
        tv_go_to_pay = findViewById(R.id.tv_go_to_pay);
        titleLayout = findViewById(R.id.title);
        //设置透明状态栏
        StatusBarUtil.setTransparentForImageViewInFragment(this, titleLayout);
    }

    @Override
    public void initListeners() {
        // The adapter is created over the still-empty collections, and the three callbacks are set
        // before it is attached so that row taps reach this activity.
        selva = new ShopcartExpandableListViewAdapter(groups, children, context);
        selva.setCheckInterface(this);//关键步骤1,设置复选框接口
        selva.setModifyCountInterface(this);//关键步骤2,设置数量增减接口
        selva.setDeleteChildInterface(this);
        exListView.setAdapter(selva);
        exListView.setOnGroupClickListener(this);

        cb_check_all.setOnClickListener(this);
        tv_go_to_pay.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The cart is fetched once here, and onResume fetches it again through refreshList.
        shoppingListProtocal = new ShoppingListProtocal(mActivity);
        shoppingListProtocal.execute();

        shoppingSubProtocal = new ShoppingSubProtocal(mActivity);

        // Loading stays visible until the list reply handler dismisses it.
        showLoading();
        shoppingDeleteProtocal = new ShoppingDeleteProtocal(mActivity);
        addShoppingCarProtocal = new AddShoppingCarProtocal(mActivity);
        shoppingStoreUpdateProtocal = new ShoppingStoreUpdateProtocal(mActivity);
        shoppingGoodsUpdateProtocal = new ShoppingGoodsUpdateProtocal(mActivity);
        upAllCheckProtocal = new UpAllCheckProtocal(mActivity);
        orderDetailProtocal = new OrderDetailProtocal(mActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    /**
     * Reloads the whole cart and is the fallback the reply handlers use when a response has no
     * data; the null check skips the call if initData has not yet created the protocol.
     */
    public void refreshList() {
        if (shoppingListProtocal != null) {
            shoppingListProtocal.execute();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //全选按钮
            case R.id.all_chekbox:
                // Sends the current select-all flag; the UpdateAllCheckEvent handler then applies
                // whatever state the server returns.
                upAllCheckProtocal.execute(isAllCheck);
                showLoading();
                break;
            case R.id.tv_go_to_pay:
                // Checkout needs at least one selected item: with a count of "3" the order is
                // requested, while "0", or no update yet, shows a toast instead.
                if (currentCount != null && !currentCount.equals("0")) {
                    orderDetailProtocal.execute();
                    showLoading();
                } else {
                    ToastUtil.showToast(ShoppingCarActivity.this, "请选择需要结算的商品");
                }
                break;
        }
    }

    /**
     * 组选框状态改变触发的事件
     *
     * @param groupPosition 组元素位置
     */
    @Override
    public void checkGroup(int groupPosition, boolean isCheck) {
        GroupInfo group = groups.get(groupPosition);
        // Only the store id and the wanted state are sent; the group position is kept so that the
        // ShoppingStoreUpdateEvent handler ticks the same group.
        shoppingStoreUpdateProtocal.execute(group.getBiku_store_id(), isCheck);
        currentStoreUpdateGroup = groupPosition;
        showLoading();
    }

    /**
     * 子选框状态改变时触发的事件
     *
     * @param groupPosition 组元素位置
     * @param childPosition 子元素位置
     */
    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isCheck, String shopCarId) {
        // The item is identified by its cart id alone; the group position is saved so that the
        // reply can recompute that store's checkbox.
        shoppingGoodsUpdateProtocal.execute(shopCarId, isCheck);
        currentGoodsUpdateGroup = groupPosition;
        showLoading();
    }

    /**
     * 增加操作
     *
     * @param groupPosition 组元素位置
     * @param childPosition 子元素位置
     * @param showCountView 用于展示变化后数量的View
     * @param isChecked     子元素选中与否
     */
    @Override
    public void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        // Increase and decrease share this field, and both reply handlers use it to find the store
        // whose product count they update.
        currentSubGroupPosition = groupPosition;
        ProductInfo product = (ProductInfo) selva.getChild(groupPosition, childPosition);
        // Adds one more unit of this goods and attribute; the AddShoppingCarEvent reply carries
        // the new count for the cart line.
        addShoppingCarProtocal.execute(product.getBiku_goods_id(), product.getBiku_goods_attr_id(), 1);
        showLoading();
    }

    private int currentSubGroupPosition;


    /**
     * 删减操作
     *
     * @param groupPosition 组元素位置
     * @param childPosition 子元素位置
     * @param showCountView 用于展示变化后数量的View
     * @param isChecked     子元素选中与否
     */
    @Override
    public void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        currentSubGroupPosition = groupPosition;
        ProductInfo product = (ProductInfo) selva.getChild(groupPosition, childPosition);
        // A quantity of 1 is the floor: no request is sent and no loading is shown, so the last
        // unit can only go through doDeleteChild.
        if (product.getBiku_goods_count() == 1) return;

        shoppingSubProtocal.execute(product.getBiku_car_id());
        showLoading();
    }

    /**
     * 删除单个子Item
     *
     * @param product
     * @param groupPosition
     * @param childPosition
     */
    @Override
    public void doDeleteChild(ProductInfo product, int groupPosition, int childPosition) {
        // Both positions are stored so that the ShoppingDeleteEvent handler can remove exactly
        // this row locally instead of reloading.
        shoppingDeleteProtocal.execute(product.getBiku_car_id());
        showLoading();
        currentDeleteGroupPosition = groupPosition;
        currentDeleteChildPosition = childPosition;
    }

    /**
     * 获取网络购物车数据
     *
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShoppingListEvent data) {
        ShoppingModel shoppingList = data.getData();
        if (shoppingList != null) {
            List<GroupInfo> groupInfos = shoppingList.getBikuStoreShopCarVoList();
            // The groups field now points at the server's list, and each store id's entry in
            // children is overwritten with that store's products.
            groups = groupInfos;
            for (GroupInfo groupInfo : groupInfos) {
                List<ProductInfo> productInfos = groupInfo.getBikuGoodsShopCarVoList();
                children.put(groupInfo.getBiku_store_id(), productInfos);
            }
            selva.addData(groupInfos, children);
            selva.notifyDataSetChanged();
            //设置默认展开
            for (int i = 0; i < groupInfos.size(); i++) {
                exListView.expandGroup(i);
            }
            isAllCheck = shoppingList.isAllCheck();
            updateBottom(String.valueOf(shoppingList.getPrice()), String.valueOf(shoppingList.getCount()));
        } else {
            // An empty reply resets both collections and shows a total of 0 and a count of 0.
            groups = new ArrayList<GroupInfo>();
            children = new HashMap<String, List<ProductInfo>>();
            selva.addData(groups, children);
            selva.notifyDataSetChanged();
            updateBottom(String.valueOf(0), String.valueOf(0));
        }
        dismissLoading();
    }

    /**
     * 删除网络购物车数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShoppingDeleteEvent event) {
        dismissLoading();
        SubGoodsModel data = event.getData();
        // The list is looked up from the saved group position before the null check, so that
        // position must still be valid even when the reply is empty.
        List<ProductInfo> childProductInfos = children.get(groups.get(currentDeleteGroupPosition).getBiku_store_id());
        if (data != null) {
            childProductInfos.remove(currentDeleteChildPosition);
            // A store left with no products is dropped from the adapter's group list; for example,
            // deleting the only item of group 2 removes group 2 as well.
            if (childProductInfos.size() == 0) {
                selva.getGroupsList().remove(currentDeleteGroupPosition);
            }
            selva.notifyDataSetChanged();
            updateBottom(String.valueOf(data.getPrice()), String.valueOf(data.getCount()));
        } else {
            refreshList();
        }
    }

    /**
     * 减少购物车商品
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SubGoodsEvent event) {
        dismissLoading();
        SubGoodsModel data = event.getData();
        if (data == null) {
            refreshList();
            return;
        }
        // The store comes from currentSubGroupPosition; within it, the line whose cart id matches
        // the reply takes the server's new count.
        GroupInfo groupInfo = selva.getGroupsList().get(currentSubGroupPosition);
        List<ProductInfo> productInfos = selva.getChildMap().get(groupInfo.getBiku_store_id());
        for (int i = 0; i < productInfos.size(); i++) {
            if (productInfos.get(i).getBiku_car_id().equals(data.getShopCarId())) {
                productInfos.get(i).setBiku_goods_count(data.getShopCarCount());
            }
        }
        selva.notifyDataSetChanged();
        updateBottom(String.valueOf(data.getPrice()), String.valueOf(data.getCount()));
    }

    /**
     * 添加购物车商品
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddShoppingCarEvent event) {
        dismissLoading();
        AddGoodsModel data = event.getData();
        if (data == null) {
            refreshList();
            return;
        }
        // Same patch as the decrease reply: the matching cart line in the saved store takes the
        // count returned by the server.
        GroupInfo groupInfo = selva.getGroupsList().get(currentSubGroupPosition);
        List<ProductInfo> productInfos = selva.getChildMap().get(groupInfo.getBiku_store_id());
        for (int i = 0; i < productInfos.size(); i++) {
            if (productInfos.get(i).getBiku_car_id().equals(data.getShopCarId())) {
                productInfos.get(i).setBiku_goods_count(data.getShopCarCount());
            }
        }
        selva.notifyDataSetChanged();
        updateBottom(String.valueOf(data.getPrice()), String.valueOf(data.getCount()));
    }

    /**
     * 购物车商铺点击事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShoppingStoreUpdateEvent event) {
        dismissLoading();
        ShoppingStoreUpModel data = event.getData();
        if (data == null) {
            refreshList();
            return;
        }

        // The saved position picks the group to tick, while the product list is found by the store
        // id in the reply, and every product in it takes the same state.
        GroupInfo groupInfo = selva.getGroupsList().get(currentStoreUpdateGroup);
        groupInfo.setChecked(data.isCheck());

        List<ProductInfo> productInfos = selva.getChildMap().get(data.getStoreId());
        for (ProductInfo productInfo : productInfos) {
            productInfo.setChecked(data.isCheck());
        }


        selva.notifyDataSetChanged();

        isAllCheck = data.isAllCheck();
        updateBottom(String.valueOf(data.getPrice()), String.valueOf(data.getCount()));
    }


    /**
     * 购物车商品点击事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShoppingGoodsUpdateEvent event) {
        dismissLoading();
        ShoppingGoodsUpModel data = event.getData();
        if (data == null) {
            refreshList();
            return;
        }

        GroupInfo selectGroupInfo = selva.getGroupsList().get(currentGoodsUpdateGroup);

        List<ProductInfo> productInfos = selva.getChildMap().get(selectGroupInfo.getBiku_store_id());
        for (ProductInfo productInfo : productInfos) {
            if (productInfo.getBiku_car_id().equals(data.getShopCarId())) {
                productInfo.setChecked(data.isCheck());
            }
        }

        // The store checkbox is derived locally and is ticked only when every product is checked:
        // 2 of 3 checked leaves it clear, 3 of 3 ticks it, and an empty list counts as all
        // checked.
        boolean isSelectAll = true;

        for (ProductInfo productInfo : productInfos) {
            if (!productInfo.isChecked()) {
                isSelectAll = false;
                break;
            }
        }

        selectGroupInfo.setChecked(isSelectAll);
        // Select-all comes from the server, not from the groups computed here.
        isAllCheck = data.isAllCheck();

        selva.notifyDataSetChanged();

        updateBottom(String.valueOf(data.getPrice()), String.valueOf(data.getCount()));
    }

    /**
     * 更新全选
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateAllCheckEvent event) {
        dismissLoading();
        AddGoodsModel data = event.getData();
        if (data == null) {
            refreshList();
            return;
        }
        // The server's flag is copied into every group and into every product of every list in the
        // adapter's child map.
        isAllCheck = data.isAllCheck();

        for (GroupInfo groupInfo : selva.getGroupsList()) {
            groupInfo.setChecked(isAllCheck);
        }

        Map<String, List<ProductInfo>> productInfoMap = selva.getChildMap();
        for (Map.Entry<String, List<ProductInfo>> disp : productInfoMap.entrySet()) {
            List<ProductInfo> productInfos = disp.getValue();
            for (ProductInfo productInfo : productInfos) {
                productInfo.setChecked(isAllCheck);
            }
        }

        selva.notifyDataSetChanged();

        updateBottom(String.valueOf(data.getPrice()), String.valueOf(data.getCount()));
    }


    /**
     * 跳转订单详情
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShoppingOrderEvent event) {
        dismissLoading();
        ShoppingModel data = event.getData();
        if (data != null) {
            // Marks the order as coming from the cart before passing the model to OrderDetailAct
            // under the "order_detail" key; a null reply only clears loading.
            data.setBuyType(ShoppingModel.BUY_TYPE_SHOPPING);
            Intent intent = new Intent(mActivity, OrderDetailAct.class);
            intent.putExtra("order_detail", data);
            startActivity(intent);
        }
    }

    /**
     * 更新底部总价、选中数量和全选状态
     */
    private void updateBottom(String price, String count) {
        currentCount = count;

        // Price must parse as an int, since Integer.valueOf throws on text such as "19.9"; it is
        // then divided by 100, so 1990 becomes an amount of 19.9.
        int intPrice = Integer.valueOf(price);
        String fPrice = String.valueOf(BigDecimalUtils.divide(intPrice, 100));

        tv_total_price.setText("¥" + fPrice);
        // The pay button shows the selected count, for example a count of "3" gives 去支付(3).
        tv_go_to_pay.setText("去支付(" + count + ")");

        // The checkbox is an ImageView, so its look is switched by drawable from isAllCheck, which
        // callers set before calling.
        if (isAllCheck) {
            cb_check_all.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.cb_select));
        } else {
            cb_check_all.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.cb_unselect));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the tap, so groups cannot be collapsed and stay expanded as set
        // after loading.
        return true;
    }
}
