/*
 * Shows votes for the id given in the intent as a two-column grid with pull-to-refresh and
 * load-more paging. VoteProtocol fetches the current page and its reply arrives as a VoteEvent.
 * The page counter is shared between the request methods and the event handler: page 1 replaces
 * the list, later pages append to it. Tapping an item opens GoodsWebActivity on a vote page built
 * from the item id and App.userId.
 */
package com.valmevio.app.page.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.VoteEvent;
import com.valmevio.app.model.VoteModel;
import com.valmevio.app.page.adapter.VoteAdapter;
import com.valmevio.app.protocol.VoteProtocol;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PartakeVoteActivity extends BaseActivity implements VoteAdapter.onItemClickListener, OnRefreshLoadMoreListener {
    private RecyclerView rlVote;
    private SmartRefreshLayout refresh;
    private VoteProtocol protocol;
    private VoteAdapter adapter;
    private List<VoteModel.ContentBean> list = new ArrayList<>();
    private String id = "";
    /**
     * Page of the latest request; the event handler trusts it to match the reply it gets.
     */
    private int page=1;

    @Override
    public void setContentView() {
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();
        setContentView(R.layout.activity_partake_vote);
        initTitle("参与投票");
    }

    @Override
    public void initViews(View view) {
        App.getInstance().addActivity(this);
        rlVote = findViewById(R.id.rl_vote);
        refresh = findViewById(R.id.refresh);
        protocol = new VoteProtocol(this);
        refresh.setEnableLoadMore(true);
        rlVote.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new VoteAdapter(this, list);
        rlVote.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        refresh.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        showLoading();
        id = getIntent().getStringExtra("id");
        // Data arrives later in onEvent, so this refresh only redraws the empty list.
        protocol.excute(id,page);
        adapter.notifyDataSetChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoteEvent vote) {
        if (vote.getList() != null) {
            // 第一页的数据替换旧列表
            if (page == 1) {
                list.clear();
            }
            list.addAll(vote.getList());
            adapter.notifyDataSetChanged();
        } else {
            // A failed page is asked for again by the next load-more.
            if (page > 1) {
                page--;
            }
            ToastUtils.show("暂无数据");
        }
        // Both spinners are stopped on every reply, since it may answer either a refresh or a
        // load-more.
        dismissLoading();
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void itemClickListener(View view, int i) {
        Intent intent = new Intent(this, GoodsWebActivity.class);
        intent.putExtra("name", "参与投票");
        // The position indexes the same list the adapter shows, so it picks the tapped vote's id.
        intent.putExtra("url", "http://app.vote-host.example/question/index.html#/about?paperid=" + list.get(i).getId() + "&appuserid=" + App.userId);
        intent.putExtra("t", true);
        startActivity(intent);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter goes up before the request, so onEvent appends the new page; on failure
        // onEvent undoes the step.
        page++;
        protocol.excute(id,page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the reply replace the list instead of appending to it.
        page=1;
        protocol.excute(id,page);
    }
}
