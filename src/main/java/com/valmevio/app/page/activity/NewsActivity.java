/*
 * Lists news items for the id passed in the "xiaoqu" extra, with pull-to-refresh and load-more.
 * Each request goes through NewsProtocol with that id and a page number that starts at 1. Results
 * arrive as NewsEvent on the main thread and are appended to the list the adapter shares. Refresh
 * clears the list and resets the page first, so its answer replaces the old items, while load-more
 * only moves the page forward. Tapping an item opens GoodsWebActivity with that item's fields.
 */
package com.valmevio.app.page.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.NewsEvent;
import com.valmevio.app.model.NewsContentModel;
import com.valmevio.app.page.adapter.NewsAdapter;
import com.valmevio.app.protocol.NewsProtocol;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsActivity extends BaseActivity implements OnRefreshLoadMoreListener, NewsAdapter.onItemClickListener {
    private SmartRefreshLayout refresh;
    private RecyclerView rlNews;
    private NewsProtocol protocol;
    /**
     * One-based page of the last request; load-more moves it forward before asking.
     */
    private int page=1;
    private String wuyeid;
    private NewsAdapter adapter;
    private List<NewsContentModel.ContentBean> list =new ArrayList<>();
    @Override
    public void setContentView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        setContentView(R.layout.activity_news);
        initTitle("最新资讯");

    }

    @Override
    public void initViews(View view) {
        App.getInstance().addActivity(this);
        rlNews=(RecyclerView)findViewById(R.id.rl_news);
        refresh=(SmartRefreshLayout)findViewById(R.id.refresh) ;
        wuyeid=getIntent().getStringExtra("xiaoqu");
        protocol=new NewsProtocol(this);
        refresh.setEnableLoadMore(true);
        adapter=new NewsAdapter(this,list);
        rlNews.setLayoutManager(new LinearLayoutManager(this));
        rlNews.setAdapter(adapter);

    }

    @Override
    public void initListeners() {
        refresh.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(this);

    }

    @Override
    public void initData() {
        showLoading();
        protocol.excute(wuyeid,page);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewsEvent newsModel) {
        // Both finish calls run on every answer, so whichever gesture started the request has its
        // indicator stopped.
        dismissLoading();
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // Items are only ever appended; a refresh shows a fresh list only because onRefresh
        // cleared it first.
        if(newsModel.getList()!=null) {
            list.addAll(newsModel.getList());
            adapter.notifyDataSetChanged();
        }else {
            showToast("暂无数据");
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The pre-increment asks for the next page, e.g. 2 after the first load, and leaves the
        // counter at that value.
        protocol.excute(wuyeid,++page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page=1;
        // Clearing before the request keeps the old rows from mixing with the answer for page 1.
        list.clear();
        adapter.notifyDataSetChanged();
        protocol.excute(wuyeid,page);

    }

    @Override
    public void itemClockListener(View v, int position) {
        Intent intent=new Intent(this,GoodsWebActivity.class);
        // The item's content is sent under "url"; "name" carries the page title and "t" is always
        // true.
        intent.putExtra("url",list.get(position).getContent());
        intent.putExtra("author",list.get(position).getAuthor());
        intent.putExtra("time",list.get(position).getModifyTime());
        intent.putExtra("title",list.get(position).getTittle());
        intent.putExtra("name","最新资讯");
        intent.putExtra("t",true);
        startActivity(intent);
    }
}
