/*
 * Shows a paged list of payment orders that can be filtered by status tabs. Each request goes
 * through the protocol object, and results arrive at the onEvent subscribers on the main thread. A
 * page-1 result replaces the list, a later page is appended, and then the empty-state views are
 * toggled. Tab clicks, pull-to-refresh and resuming reset to page 1, while load-more advances the
 * page. All of these paths share currentPage and status, so each response is read against whatever
 * currentPage holds when it arrives.
 */
package com.valmevio.app.page.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.databinding.ActivityPaymentOrderBinding;
import com.valmevio.app.event.PaymentOrderListEvent;
import com.valmevio.app.model.OrderBean;
import com.valmevio.app.page.adapter.OrderListAdapter;
import com.valmevio.app.protocol.PaymentOrderListProtocal;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//缴费订单
public class PaymentOrderActivity extends BaseActivity implements OrderListAdapter.OrderListCallBack, OnRefreshLoadMoreListener, View.OnClickListener {
    /**
     * Public and static, so it can be set from outside this instance; onResume reads it to reload
     * page 1, and onDestroy clears it.
     */
    public static boolean isFresh = false;
    private ActivityPaymentOrderBinding binding;
    public static final String ORDER_ID = "orderId";
    private OrderListAdapter adapter;
    /**
     * One-based page index; onEvent treats page 1 as a full reload rather than an append.
     */
    private int currentPage = 1;
    private int size = 10;
    /**
     * Status filter sent with every request, set by ViewStatus: "" for the all tab, "0" waiting,
     * "1" finished, "-1" closed.
     */
    private String status = "";
    private PaymentOrderListProtocal paymentOrderListProtocal;
    /**
     * The same list instance is handed to the adapter and mutated in place, so
     * notifyDataSetChanged sees the new rows.
     */
    private List<OrderBean> list = new ArrayList<OrderBean>();


    @Override
    public void setContentView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_order);
        initTitle(getResources().getString(R.string.setting_item8));
    }

    @Override
    public void initViews(View mView) {
        App.getInstance().addActivity(this);
        adapter = new OrderListAdapter(getApplicationContext(), list);
        binding.paymentOrderListView.setAdapter(adapter);
        adapter.setCallBack(this);
    }

    @Override
    public void initListeners() {
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
        binding.rlAll.setOnClickListener(this);
        binding.rlWait.setOnClickListener(this);
        binding.rlFinish.setOnClickListener(this);
        binding.rlClose.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Every later request, from onResume, ViewStatus and getListInfo, goes through this one
        // protocol instance.
        paymentOrderListProtocal = new PaymentOrderListProtocal(this);
        getListInfo();
    }

    protected void onResume() {
        super.onResume();
        // While isFresh is true, each resume reloads the first page with the current tab's status
        // and keeps the tab selection.
        if (isFresh) {
            showLoading();
            currentPage = 1;
            paymentOrderListProtocal.execute(size, currentPage, "", status);
        }

    }

    /*--------------------------------------------- onEvent ---------------------------------------------*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        ToastUtils.show(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaymentOrderListEvent event) {
        // Both indicators are finished whichever gesture started the request, so neither stays
        // spinning.
        dismissLoading();
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        // For example, on page 1 the old rows are dropped, and on page 2 ten new rows follow the
        // first ten, giving twenty.
        if (currentPage == 1)
            list.clear();
        list.addAll(event.getDate());
        adapter.notifyDataSetChanged();

        // The empty view appears only when the first page comes back empty; an empty later page
        // leaves the existing rows visible.
        if (currentPage == 1 && list.size() == 0) {
            binding.ivNull.setVisibility(View.VISIBLE);
            binding.tvNull.setVisibility(View.VISIBLE);
            binding.paymentOrderListView.setVisibility(View.GONE);
        } else {
            binding.ivNull.setVisibility(View.GONE);
            binding.tvNull.setVisibility(View.GONE);
            binding.paymentOrderListView.setVisibility(View.VISIBLE);
        }
    }

    /*--------------------------------------------- 业务方法 ---------------------------------------------*/

    /**
     * 切换可选条目
     *
     * @param tv 处在选中状态的文字
     * @param v  显示颜色条
     */
    private void ViewStatus(TextView tv, View v) {
        // A tab switch always restarts paging, but the old rows stay until the response's page-1
        // branch clears them.
        currentPage = 1;
        binding.tvAll.setTextColor(getResources().getColor(R.color.gray5));
        binding.tvWait.setTextColor(getResources().getColor(R.color.gray5));
        binding.tvFinish.setTextColor(getResources().getColor(R.color.gray5));
        binding.tvClose.setTextColor(getResources().getColor(R.color.gray5));
        binding.vAll.setVisibility(View.GONE);
        binding.vWait.setVisibility(View.GONE);
        binding.vFinish.setVisibility(View.GONE);
        binding.vClose.setVisibility(View.GONE);
        tv.setTextColor(getResources().getColor(R.color.black));
        v.setVisibility(View.VISIBLE);
        // The selected text view's id decides the filter; an id matching none of the four leaves
        // status unchanged.
        if (tv.getId() == R.id.tv_all)
            status = "";
        else if (tv.getId() == R.id.tv_wait)
            status = "0";
        else if (tv.getId() == R.id.tv_finish)
            status = "1";
        else if (tv.getId() == R.id.tv_close)
            status = "-1";
        showLoading();
        paymentOrderListProtocal.execute(size, currentPage, "", status);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared flag so a later instance does not reload just because this one left it
        // set.
        isFresh = false;
    }

    /*--------------------------------------------- OrderListAdapter.OrderListCallBack ---------------------------------------------*/
    @Override
    public void onOrderListClick(int position, OrderBean orderBean) {
        Intent intent = new Intent(this, PropertyOrderDetailsActivity.class);
        // Only the order id is passed, under the ORDER_ID key.
        intent.putExtra(ORDER_ID, orderBean.getOrderId());
        startActivity(intent);
    }

    /*--------------------------------------------- 网络请求 ---------------------------------------------*/
    private void getListInfo() {
        showLoading();
        paymentOrderListProtocal.execute(size, currentPage, "", status);
    }

    /*--------------------------------------------- view.OnClickListener ---------------------------------------------*/
    @Override
    public void onClick(View view) {
        // Each tab row passes its own text view and indicator bar; other ids fall through and do
        // nothing.
        switch (view.getId()) {
            case R.id.rl_all:
                ViewStatus(binding.tvAll, binding.vAll);
                break;
            case R.id.rl_wait:
                ViewStatus(binding.tvWait, binding.vWait);
                break;
            case R.id.rl_finish:
                ViewStatus(binding.tvFinish, binding.vFinish);
                break;
            case R.id.rl_close:
                ViewStatus(binding.tvClose, binding.vClose);
                break;
        }
    }
/*--------------------------------------------- OnRefreshLoadMoreListener ---------------------------------------------*/

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page advances before the request, so with size 10, moving from page 2 asks for page
        // 3, the items after the first twenty.
        currentPage++;
        getListInfo();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh keeps the current status filter and asks again for page 1, which onEvent treats
        // as a replacement.
        currentPage = 1;
        getListInfo();
    }
}
