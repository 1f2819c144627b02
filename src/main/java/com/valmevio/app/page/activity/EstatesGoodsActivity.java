/*
 * Shows the paged goods list for the id passed as the WuYeId extra, with pull-to-refresh and
 * load-more. Requests go through EstatesGoodsProtocol with an empty keyword and the current page.
 * The reply comes back as an EstatesGoodsEvent handled on the main thread, where page decides
 * whether the list is replaced or extended. The screen unregisters from EventBus before opening
 * the search or list screens and registers again in onRestart, so events posted while those
 * screens are on top do not reach this list. Taps on a row or its pay button forward that row's
 * fields and the user fields to the detail or pay screen.
 */
package com.valmevio.app.page.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.valmevio.app.event.EstatesGoodsEvent;
import com.valmevio.app.model.EstatesGoodsBean;
import com.valmevio.app.page.activity.mine.EstatesGoodsListActivity;
import com.valmevio.app.page.adapter.EstatesGoodsAdapter;
import com.valmevio.app.protocol.EstatesGoodsProtocol;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EstatesGoodsActivity extends BaseActivity implements View.OnClickListener, OnRefreshLoadMoreListener, EstatesGoodsAdapter.onItemClickListener {

    private ImageView titleBack, image;
    private TextView titleName, titleMore, tvRstatesList;
    private ImageButton addKey;
    private RelativeLayout rlSearch;
    private SmartRefreshLayout refresh;
    private RecyclerView rlGoods;
    /**
     * Zero-based page index sent with every request. A value of 0 means the next reply replaces
     * the list; any higher value means the reply is appended.
     */
    private int page = 0;
    private List<EstatesGoodsBean.DataBean> list = new ArrayList<>();
    private LinearLayout textlayout;
    private EstatesGoodsProtocol protocol;
    private EstatesGoodsAdapter adapter;

    @Override
    public void setContentView() {
        ImmersionBar.with(this).statusBarColor(R.color.goods_bg).statusBarDarkFont(false).init();
        setContentView(R.layout.activity_estates_goods);
    }

    @Override
    public void initViews(View rootView) {
        App.getInstance().addActivity(this);
        titleBack = findViewById(R.id.titleBack);
        textlayout=findViewById(R.id.textlayout);
        image=findViewById(R.id.image);
        titleName = findViewById(R.id.titleName);
        addKey = findViewById(R.id.add_key);
        titleMore = findViewById(R.id.titleMore);
        tvRstatesList = findViewById(R.id.tv_rstates_list);
        rlSearch = findViewById(R.id.rl_search);
        refresh = findViewById(R.id.refresh);
        rlGoods = findViewById(R.id.rl_goods);
    }

    @Override
    public void initListeners() {
        refresh.setOnRefreshLoadMoreListener(this);
        titleBack.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
        tvRstatesList.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The loading indicator is dismissed in onEvent, so it stays up until the first reply is
        // delivered.
        showLoading();
        refresh.setEnableLoadMore(true);
        //期房商品列表
        protocol = new EstatesGoodsProtocol(this);
        // Loads page 0 with an empty keyword, the same call that onRefresh makes.
        protocol.execute(page, "", getIntent().getStringExtra("WuYeId"));
        adapter = new EstatesGoodsAdapter(this, list);
        adapter.setOnItemClickListener(this);
        // Overriding canScrollVertically to return false stops the RecyclerView itself from
        // handling vertical scrolling.
        rlGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rlGoods.setAdapter(adapter);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Registers again after returning from a screen opened in onClick, which unregistered this
        // activity. The isRegistered check avoids a second registration, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EstatesGoodsEvent event) {
        dismissLoading();
        // Both the refresh and load-more animations are finished on every event, whichever one
        // triggered the request.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (event != null) {
            // Example: after a pull-to-refresh, page is 0 and the old rows are cleared. After two
            // load-mores, page is 2 and the new rows follow the existing ones.
            if (page == 0)
                list.clear();
            list.addAll(event.getDataBean());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleBack:
                finish();
                break;
            case R.id.rl_search:
                // Unregistering first keeps the search screen's results, which it also receives as
                // EstatesGoodsEvent, from being added to this screen's list while the search
                // screen is open.
                EventBus.getDefault().unregister(this);
                Intent intent = new Intent(this, EstateaGoodsSearchActivity.class);
                intent.putExtra("username", getIntent().getStringExtra("username"));
                intent.putExtra("userphone", getIntent().getStringExtra("userphone"));
                intent.putExtra("useraddress", getIntent().getStringExtra("useraddress"));
                // WuYeId is forwarded so searches send the same id this list uses.
                intent.putExtra("WuYeId", getIntent().getStringExtra("WuYeId"));
                startActivity(intent);
                break;
            case R.id.tv_rstates_list:
                EventBus.getDefault().unregister(this);
                startActivity(new Intent(mActivity, EstatesGoodsListActivity.class));
                break;

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to the first page so that onEvent clears the list before adding the reply.
        page = 0;
        protocol.execute(page, "", getIntent().getStringExtra("WuYeId"));
    }


    @Override
    public void itemClickListener(android.view.View view, int position) {
        Intent i = new Intent(this, EstatesGoodsDetailActivity.class);
        i.putExtra("id", list.get(position).getGoodsId());
        i.putExtra("url", list.get(position).getGoodsUrl());
        i.putExtra("name", list.get(position).getGoodsName());
        i.putExtra("mark", list.get(position).getGoodsMarketPrice());
        i.putExtra("price", list.get(position).getGoodsPrice());
        i.putExtra("phone", list.get(position).getGoodsTel());
        i.putExtra("info", list.get(position).getGoodsInfo());
        // The goods level fills both count, which the detail screen reads for its star display,
        // and lv, which is passed on to payment.
        i.putExtra("count", list.get(position).getGoodsLv());
        i.putExtra("web", list.get(position).getDescription() == null || list.get(position).getDescription() == null ? "" :list.get(position).getDescription());
        i.putExtra("lv", list.get(position).getGoodsLv());
        i.putExtra("username", getIntent().getStringExtra("username"));
        i.putExtra("userphone", getIntent().getStringExtra("userphone"));
        i.putExtra("useraddress", getIntent().getStringExtra("useraddress"));
        startActivity(i);
    }

    @Override
    public void itemPayClickListener(android.view.View view, int position) {
        Intent i = new Intent(this, EstatesPayActivity.class);
        i.putExtra("id", list.get(position).getGoodsId());
        i.putExtra("url", list.get(position).getGoodsUrl());
        i.putExtra("name", list.get(position).getGoodsName());
        i.putExtra("mark", list.get(position).getGoodsMarketPrice());
        i.putExtra("price", list.get(position).getGoodsPrice());
        i.putExtra("lv", list.get(position).getGoodsLv());
        i.putExtra("info", list.get(position).getGoodsInfo());
        i.putExtra("username", getIntent().getStringExtra("username"));
        i.putExtra("userphone", getIntent().getStringExtra("userphone"));
        i.putExtra("useraddress", getIntent().getStringExtra("useraddress"));
        startActivity(i);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Increments before the request so that onEvent sees a nonzero page and appends the reply.
        page++;
        protocol.execute(page, "", getIntent().getStringExtra("WuYeId"));
    }
}
