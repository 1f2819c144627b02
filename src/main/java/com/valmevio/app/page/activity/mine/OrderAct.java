/*
 * Shows the user's shop orders in a paged, pull-to-refresh list filtered by four tabs. Each fetch
 * calls orderListProtocal.execute(size, currentPage, status), and the result arrives later as an
 * OrderListEvent on the main thread. A refresh, a tab switch, a cancel result and a resume with
 * isFresh set all empty the list and restart at page 1. Load-more instead advances currentPage,
 * and the new page is appended. The protocols are created in initData, so every fetch depends on
 * that having run.
 */
package com.valmevio.app.page.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.CancelOrderEvent;
import com.valmevio.app.event.OrderListEvent;
import com.valmevio.app.model.OrderBean;
import com.valmevio.app.page.activity.ShoppingActivity;
import com.valmevio.app.page.adapter.ShopOrderAdapter;
import com.valmevio.app.payment.PayUtils;
import com.valmevio.app.protocol.CancelOrderProtocol;
import com.valmevio.app.protocol.OrderListProtocal;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单列表
 */
public class OrderAct extends BaseActivity implements OnRefreshLoadMoreListener, ShopOrderAdapter.onItemClickListener, View.OnClickListener {
    /**
     * Filter sent with every list request. An empty string is the all tab, and it changes only in
     * SetViewStatus.
     */
    private String status = "";
    private LinearLayout llOrderAll;
    private TextView tvOrderAll;
    private View vOrderAll;
    private LinearLayout llOrderPending;
    private TextView tvOrderPending;
    private View vOrderPending;
    private LinearLayout llOrderSuccess;
    private TextView tvOrderSuccess;
    private View vOrderSuccess;
    private LinearLayout llOrderDismiss;
    private TextView tvOrderDismiss;
    private View vOrderDismiss;


    private OrderListProtocal orderListProtocal;
    private SmartRefreshLayout refresh;
    private RecyclerView rlList;
    private ShopOrderAdapter adapter;
    private CancelOrderProtocol cancelOrderProtocol;
    private int payWay = PayUtils.WAY_ALIPAY;
    /**
     * One-based page index; it returns to 1 whenever the list is rebuilt.
     */
    private int currentPage = 1;
    /**
     * Page size passed as the first argument of each list request.
     */
    private int size = 10;
    /**
     * Backs the adapter and holds the pages fetched so far, in arrival order.
     */
    private List<OrderBean> list = new ArrayList<>();
    /**
     * Static, so it is shared by every instance; onResume reloads when it is true and onDestroy
     * clears it.
     */
    public static boolean isFresh = false;
    private String orderId;
    /**
     * Intent extra key under which the order id is passed to the details screen.
     */
    public static final String ORDER_ID = "orderId";

    @Override
    public void setContentView() {
        setContentView(R.layout.order_list_act);
        initTitle(getResources().getString(R.string.setting_item2));

    }

    @Override
    public void initViews(View view) {
        App.getInstance().addActivity(this);

        llOrderAll = findViewById(R.id.ll_order_all);
        tvOrderAll = findViewById(R.id.tv_order_all);
        vOrderAll = findViewById(R.id.v_order_all);
        llOrderPending = findViewById(R.id.ll_order_pending);
        tvOrderPending = findViewById(R.id.tv_order_pending);
        vOrderPending = findViewById(R.id.v_order_pending);
        llOrderSuccess = findViewById(R.id.ll_order_success);
        tvOrderSuccess = findViewById(R.id.tv_order_success);
        vOrderSuccess = findViewById(R.id.v_order_success);
        llOrderDismiss = findViewById(R.id.ll_order_dismiss);
        tvOrderDismiss = findViewById(R.id.tv_order_dismiss);
        vOrderDismiss = findViewById(R.id.v_order_dismiss);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        rlList = (RecyclerView) findViewById(R.id.rl_list);
        // Lets the layout call onLoadMore when the user pulls past the last row.
        refresh.setEnableLoadMore(true);
        adapter = new ShopOrderAdapter(this, list);
        rlList.setLayoutManager(new LinearLayoutManager(OrderAct.this));
        rlList.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        refresh.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        llOrderAll.setOnClickListener(this);
        llOrderPending.setOnClickListener(this);
        llOrderSuccess.setOnClickListener(this);
        llOrderDismiss.setOnClickListener(this);

    }

    @Override
    public void initData() {
        orderListProtocal = new OrderListProtocal(this);
        cancelOrderProtocol = new CancelOrderProtocol(this);
        // First fetch: page 1 with the all filter, since status starts empty.
        getListInfo();
    }

    /**
     * Reads currentPage and status at call time, so callers must set them first.
     */
    private void getListInfo() {
        showLoading();
        orderListProtocal.execute(size, currentPage, status);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFresh) {
            showLoading();
            // The list is cleared before page 1 arrives; otherwise the page would be appended
            // after stale rows.
            list.clear();
            adapter.notifyDataSetChanged();
            currentPage = 1;
            orderListProtocal.execute(size, currentPage, status);
        }
    }

    /**
     * Appends a page, and a null or empty page leaves the list as it was. Both refresh indicators
     * are ended because this path serves refresh and load-more results alike.
     */
    private void parserData(List<OrderBean> orderList2) {
        if (orderList2 != null && orderList2.size() > 0) {
            list.addAll(orderList2);
        }
        adapter.notifyDataSetChanged();
        refresh.finishLoadMore();
        refresh.finishRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderListEvent event) {
        dismissLoading();
        List<OrderBean> orderList2 = event.getDate();
        // For example, if load-more moved currentPage from 2 to 3 and the data comes back null,
        // the page goes back to 2. A null first page leaves it at 1.
        if (orderList2 != null) {
            parserData(orderList2);
        } else if (currentPage > 1) {
            // A failed page is asked for again by the next load-more.
            currentPage--;
        }
    }

    /**
     * After a cancel result, shows its message and reloads page 1 under the current filter. The
     * cancel spinner is dismissed and a new one shown for the reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CancelOrderEvent event) {
        dismissLoading();
        showToast(event.getMessage());
        showLoading();
        list.clear();
        adapter.notifyDataSetChanged();
        currentPage = 1;
        orderListProtocal.execute(size, currentPage, status);
    }


    @Override
    protected void onDestroy() {
        // Cancels the list protocol before the activity tears down.
        orderListProtocal.cancel();
        super.onDestroy();
        // Clearing the shared flag means a later instance reloads on resume only if the flag is
        // set again.
        isFresh=false;

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the fetch, so with size 10 the second call asks for rows 11 to 20,
        // and they are appended.
        currentPage++;
        getListInfo();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh discards every loaded page and starts again from page 1.
        list.clear();
        adapter.notifyDataSetChanged();
        currentPage = 1;
        getListInfo();
    }

    /**
     * Opens the order details with the order id and its pay status.
     */
    @Override
    public void itemClickListener(View v, int position) {
        Intent intent = new Intent(this, ShopOrderDetailsActivity.class);
        intent.putExtra(ORDER_ID, list.get(position).getOrderId());
        intent.putExtra("payStatus", list.get(position).getPayStatus());
        startActivity(intent);
    }

    /**
     * Opens the same details screen as a plain item tap, and also records the order id.
     */
    @Override
    public void itemPayClickListener(View v, int position) {
        orderId =list.get(position).getOrderId();
        Intent intent = new Intent(this, ShopOrderDetailsActivity.class);
        intent.putExtra(ORDER_ID, list.get(position).getOrderId());
        intent.putExtra("payStatus", list.get(position).getPayStatus());
        startActivity(intent);
    }

    /**
     * The spinner stays up until CancelOrderEvent arrives; that event then reloads the list.
     */
    @Override
    public void itemCancleClickListener(View v, int position) {
        showLoading();
        orderId = list.get(position).getOrderId();
        cancelOrderProtocol.execute(orderId);
    }

    @Override
    public void itemShopClickListener(View v, int position) {
        Intent intent = new Intent();
        intent.setClass(OrderAct.this, ShoppingActivity.class);
        intent.putExtra("storeId", list.get(position).getShopId());
        startActivity(intent);

    }

    /**
     * Resets all four tabs to black with hidden underlines, then highlights the chosen one, so
     * exactly one tab looks selected. It then stores the filter and reloads page 1.
     */
    private void SetViewStatus(String orderStatus, TextView selectText, View selectView) {
        tvOrderAll.setTextColor(Color.BLACK);
        tvOrderPending.setTextColor(Color.BLACK);
        tvOrderSuccess.setTextColor(Color.BLACK);
        tvOrderDismiss.setTextColor(Color.BLACK);

        vOrderAll.setVisibility(View.GONE);
        vOrderPending.setVisibility(View.GONE);
        vOrderSuccess.setVisibility(View.GONE);
        vOrderDismiss.setVisibility(View.GONE);

        selectText.setTextColor(Color.parseColor("#ff8000"));
        selectView.setVisibility(View.VISIBLE);

        // Set before execute, because the request reads the status field.
        this.status = orderStatus;
        showLoading();
        list.clear();
        adapter.notifyDataSetChanged();
        currentPage = 1;
        orderListProtocal.execute(size, currentPage, status);
    }

    @Override
    public void onClick(View v) {
        // Maps each tab to its filter code; clicks from other views are ignored.
        switch (v.getId()) {
            case R.id.ll_order_all:
                SetViewStatus("", tvOrderAll, vOrderAll);
                break;
            case R.id.ll_order_pending:
                SetViewStatus("0", tvOrderPending, vOrderPending);
                break;
            case R.id.ll_order_success:
                SetViewStatus("1", tvOrderSuccess, vOrderSuccess);
                break;
            case R.id.ll_order_dismiss:
                // "00" is sent as it stands and is a different filter from "0".
                SetViewStatus("00", tvOrderDismiss, vOrderDismiss);
                break;
        }
    }
}
