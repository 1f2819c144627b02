/*
 * Shows a paged list of property orders in a RecyclerView with pull-to-refresh and load-more.
 * initData requests page 1; refresh resets the page to 1 and load-more increments it before each
 * EstatesGoodsListProtocol request. Results come back as EstatesGoodsListEvent on the main thread,
 * where the current page value decides whether the shared list is replaced or appended before the
 * adapter is notified.
 */
package com.valmevio.app.page.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.EstatesGoodsListEvent;
import com.valmevio.app.model.EstatesGoodsListBean;
import com.valmevio.app.page.adapter.EstatesGoodsListAdapter;
import com.valmevio.app.protocol.EstatesGoodsListProtocol;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EstatesGoodsListActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener {

    private LinearLayout backLayout;  //返回按钮
    private TextView titleName;  //标题名称
    private SmartRefreshLayout refresh;  //刷新加载
    private RecyclerView rlGoods;
    private ImageView ivNone;
    private EstatesGoodsListAdapter adapter;
    /**
     * The page number last requested; the event handler reads it to interpret each response, so it
     * must be updated before execute is called.
     */
    private int page = 1;
    private EstatesGoodsListProtocol protocol;
    /**
     * The adapter is given this same instance, and it is only changed in place (clear, addAll) so
     * the adapter always sees the current rows.
     */
    private List<EstatesGoodsListBean.DataBean> list = new ArrayList<EstatesGoodsListBean.DataBean>();

    @Override
    public void setContentView() {
        // Sets a white status bar with dark icons before the layout is inflated.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        setContentView(R.layout.activity_estates_goods_list);
    }

    @Override
    public void initViews(View view) {

        App.getInstance().addActivity(this);

        backLayout = findViewById(R.id.backLayout);
        titleName = findViewById(R.id.titleName);
        refresh = findViewById(R.id.refresh);
        rlGoods = findViewById(R.id.rl_goods);
        ivNone = findViewById(R.id.iv_none);

        titleName.setText("物业订单");
        // Load-more starts enabled; the first response turns it off if page 1 is empty.
        refresh.setEnableLoadMore(true);

        adapter = new EstatesGoodsListAdapter(this, list);
        rlGoods.setLayoutManager(new LinearLayoutManager(this));
        rlGoods.setAdapter(adapter);

    }

    @Override
    public void initListeners() {
        backLayout.setOnClickListener(this);
        refresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {
        protocol = new EstatesGoodsListProtocol(this);
        // The loading indicator shown next is dismissed by the first event.
        protocol.execute(page);
        showLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EstatesGoodsListEvent event) {
        // Both the refresh and the load-more animations are stopped whichever gesture triggered
        // the request.
        dismissLoading();
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // Page 1 replaces the list. An empty first page shows ivNone and disables load-more; later
        // pages always append and keep load-more on only while they return data.
        if (page == 1) {
            list.clear();
            if (event.getDataBean().size() == 0) {
                ivNone.setVisibility(View.VISIBLE);
                rlGoods.setVisibility(View.GONE);
                refresh.setEnableLoadMore(false);
            }else {
                refresh.setEnableLoadMore(true);
                ivNone.setVisibility(View.GONE);
                rlGoods.setVisibility(View.VISIBLE);
            }
        }else {
            refresh.setEnableLoadMore(event.getDataBean().size() > 0);
            ivNone.setVisibility(View.GONE);
            rlGoods.setVisibility(View.VISIBLE);
        }
        // Runs for every page, after the clear on page 1, so page 1 replaces the list and later
        // pages add to its end.
        list.addAll(event.getDataBean());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backLayout) {
            finish();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the handler clear the list when the response arrives.
        page = 1;
        protocol.execute(page);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter stays advanced even if this page comes back empty; the handler then disables
        // load-more.
        page++;
        protocol.execute(page);
    }
}
