/*
 * News list tab with pull-to-refresh and load-more. newInstance stores an int in the fragment
 * arguments, and onCreate reads it back into from. The adapter starts with an empty list, and both
 * refresh callbacks end their spinner at once. Tapping a row opens WebActivity with auto-title
 * turned on.
 */
package com.valmevio.app.page.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseFragment;
import com.valmevio.app.event.DefaulAddressEvent;
import com.valmevio.app.model.NewsModel;
import com.valmevio.app.model.WebParamModel;
import com.valmevio.app.page.activity.WebActivity;
import com.valmevio.app.page.adapter.NewsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFrg extends BaseFragment implements NewsAdapter.onItemClickListener, OnRefreshLoadMoreListener {
    private static final String ARG_FROM = "arg_from";
    private SmartRefreshLayout refresh;
    private RecyclerView rlNews;
    private int from;
    private NewsAdapter adapter;
    private List<NewsModel> list = new ArrayList<>();
    private NewsModel model;

    /**
     * Passing the value in arguments rather than a constructor lets Android restore it when it
     * recreates the fragment.
     */
    public static NewsFrg newInstance(int from) {
        NewsFrg fragment = new NewsFrg();
        Bundle args = new Bundle();
        args.putInt(ARG_FROM, from);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments, from stays at its default of 0.
        if (arguments != null)
            from = arguments.getInt(ARG_FROM);
    }

    @Override
    public void initViews(View rootView) {
        refresh = (SmartRefreshLayout) rootView.findViewById(R.id.refresh);
        rlNews = (RecyclerView) rootView.findViewById(R.id.rl_news);
        refresh.setEnableLoadMore(true);
        rlNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets its own new empty list, not the list field.
        adapter = new NewsAdapter(getActivity(), new ArrayList<>());
        rlNews.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        refresh.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_news_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void itemClockListener(View view, int position) {
        // This local model hides the field of the same name. Only autoTitle is set, and position
        // is not used.
        WebParamModel model = new WebParamModel();
        model.setAutoTitle(true);
        Intent intent = new Intent(getActivity(),WebActivity.class);
        intent.putExtra(WebActivity.ParamTAG,model);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DefaulAddressEvent event){

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Ends the load-more animation right away without adding items.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Ends the refresh animation right away without reloading.
        refreshLayout.finishRefresh();
    }
}
