/*
 * Test page that builds thirty empty Goods and one BinnderBean in local lists, then gives the
 * pull-to-refresh list a vertical layout manager. Neither list is handed to an adapter, so the
 * view stays empty.
 */
package com.valmevio.app.page.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseFragment;
import com.valmevio.app.model.BinnderBean;
import com.valmevio.app.model.Goods;

import java.util.ArrayList;
import java.util.List;

/**
 * A test page listing empty goods; nothing opens it.
 */
public class TestFragment extends BaseFragment {

    @Override
    public void initViews(View rootView) {
        // Both lists are local and are dropped when initViews returns.
        List<Goods> binnderBeans=new ArrayList<>();

        for (int i=0;i<30;i++)
            binnderBeans.add(new Goods());

        List<BinnderBean> binnderBeans2=new ArrayList<>();


        binnderBeans2.add(new BinnderBean());


        PullToRefreshRecyclerView mPullToRefreshRecyclerView    = (PullToRefreshRecyclerView) findViewById(R.id.recycler_view);
        mPullToRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public int getContentView() {
        return R.layout.testfragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
    }
}
