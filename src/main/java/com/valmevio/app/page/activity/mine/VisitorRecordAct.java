/*
 * Shows visitor records in a list with pull-to-refresh and load-more. VistorListProtocal fetches
 * one page per request, and the result comes back through VistorListEvent on the main thread. A
 * page 0 result replaces the adapter's rows, and later pages are appended. A null or empty reply
 * undoes the page step of load-more, so the same index is asked for again next time.
 */
package com.valmevio.app.page.activity.mine;

import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.VistorListEvent;
import com.valmevio.app.model.VisitorBean;
import com.valmevio.app.page.adapter.VisitorListAdapter;
import com.valmevio.app.protocol.VistorListProtocal;
import com.valmevio.app.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged visitor list. page is the page index sent with pageSize (10); it is reset to 0 by
 * pull-to-refresh and increased by load-more.
 */
public class VisitorRecordAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    private ListView mLv;
    private List<VisitorBean> mList;
    private VisitorListAdapter mAdapter;
    private int page = 0;
    private int pageSize =10 ;
    // 下拉刷新、上拉加载布局
    private RefreshLayout mSWl;
    private VistorListProtocal mProtocol;

    @Override
    public void setContentView() {
        setContentView(R.layout.visotor_list_act);
        initTitle(getResources().getString(R.string.title_visitor));
    }

    @Override
    public void initViews(View view) {
        App.getInstance().addActivity(this);
        mList = new ArrayList<>();
        mLv = (ListView) findViewById(R.id.list_view);
        mAdapter = new VisitorListAdapter(getApplicationContext(), new ArrayList<VisitorBean>());
        mLv.setAdapter(mAdapter);
        mSWl = (RefreshLayout) findViewById(R.id.refresh_layout);
        mSWl.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Places the refresh spinner 100 dp, converted to pixels for this screen, below the top.
        mSWl.setProgressViewOffset(true, 0, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics()));
    }

    @Override
    public void initListeners() {
        mSWl.setOnRefreshListener(this);
        mSWl.setOnLoadListener(this);
    }

    @Override
    public void initData() {
        mProtocol = new VistorListProtocal(this);
        // The first request fetches page 0 with 10 rows.
        mProtocol.execute(pageSize, page);
    }

    @Override
    public void onLoad() {
        // The page index moves forward before the request; onEvent moves it back if that page
        // fails or comes back empty.
        page++;
        mProtocol.execute(pageSize, page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VistorListEvent event){
        List<VisitorBean> list = event.getDate();
        // A null or empty reply steps page back without touching the rows. For example, if
        // load-more asked for page 2 and got nothing, page returns to 1 and the next load-more
        // asks for 2 again. Page never drops below 0.
        if (list != null && list.size() > 0) {
            parserData(list);
        } else {
            if (page > 0) {
                page--;
            }
            mSWl.setRefreshing(false);
            mSWl.setLoading(false);
        }
    }

    private void parserData(List<VisitorBean> list) {
        if(list != null && list.size() > 0) {
            // Clearing only for page 0 lets a refresh replace the rows while load-more adds to
            // them; both spinners are stopped either way.
            if (page == 0) {
                mAdapter.clearData();
            }
            mAdapter.addData(list);
        }
        mSWl.setRefreshing(false);
        mSWl.setLoading(false);
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending request before the activity is torn down.
        mProtocol.cancel();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 0, so the reply clears the old rows in parserData.
        page = 0;
        mProtocol.execute(pageSize, page);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
