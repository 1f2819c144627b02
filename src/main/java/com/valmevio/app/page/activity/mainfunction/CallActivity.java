/*
 * Lists the managers for one XiaoQuItem and opens the phone dialer for a row the user taps.
 * initData reads the item from the intent, binds the adapter, and runs ManagerListProtocal with
 * the item's id. Results come back as ManagerListEvent on the main thread and go through
 * parserData into the adapter. Pull-to-refresh resets currentPage to 1 and repeats the request, so
 * the next result replaces the rows instead of appending. initData uses the recyclerView found in
 * initViews, so initViews must run first.
 */
package com.valmevio.app.page.activity.mainfunction;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.ManagerListEvent;
import com.valmevio.app.model.HomeInfoModel;
import com.valmevio.app.model.ManagerBean;
import com.valmevio.app.page.adapter.CallManagerAdapter;
import com.valmevio.app.protocol.ManagerListProtocal;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallActivity extends BaseActivity implements CallManagerAdapter.CallPhoneLis, SwipeRefreshLayout.OnRefreshListener, PullToRefreshRecyclerView.PagingableListener {

    private PullToRefreshRecyclerView recyclerView;
    private CallManagerAdapter adapter;
    private List<ManagerBean> list = new ArrayList<>();
    /**
     * Intent extra key under which the caller must put a serializable XiaoQuItem; initData casts
     * and dereferences it, so the extra must be present.
     */
    public static String XIAOQU_INFO = "info";
    private HomeInfoModel.DataBean.XiaoQuItem xiaoQuItem;
    private ManagerListProtocal managerListProtocal;
    /**
     * Never sent with the request; parserData only uses it to decide whether to clear the adapter
     * before adding rows.
     */
    private int currentPage = 1; // 起始页码

    @Override
    public void setContentView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        setContentView(R.layout.callmanager_act);
        initTitle(getResources().getString(R.string.title_call_manager));
    }

    @Override
    public void initViews(View view) {
        App.getInstance().addActivity(this);
        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setSwipeEnable(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    }

    @Override
    public void initListeners() {
        recyclerView.setOnRefreshListener(this);
        recyclerView.setPagingableListener(this);
        recyclerView.onFinishLoading(true, false);
    }

    @Override
    public void initData() {
        // The item's name is handed to the adapter, and its id is the only request parameter, both
        // here and in onRefresh.
        xiaoQuItem = (HomeInfoModel.DataBean.XiaoQuItem) getIntent().getSerializableExtra(XIAOQU_INFO);
        adapter = new CallManagerAdapter(getApplicationContext(), list, xiaoQuItem.getName());
        recyclerView.setAdapter(adapter);
        adapter.setOnCallLis(this);

        managerListProtocal = new ManagerListProtocal(this);
        managerListProtocal.execute(xiaoQuItem.getId());

    }


    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call, so
     * no call permission is needed; for example "12345" becomes the URI "tel:12345".
     */
    public void diallPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onCall(String phoneNum) {
        diallPhone(phoneNum);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes parserData clear the old rows when the new result arrives.
        currentPage = 1;
        managerListProtocal.execute(xiaoQuItem.getId());
    }

    @Override
    public void onLoadMoreItems() {
        // Only advances the counter and starts no request, so while it is above 1 any later result
        // is appended rather than replacing the rows.
        currentPage++;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ManagerListEvent event) {
        parserData(event.getDate());

    }

    // 解析数据
    private void parserData(List<ManagerBean> data) {
        // A null or empty result leaves the current rows untouched, but the loading state below is
        // still finished.
        if (data != null && data.size() > 0) {
            if (currentPage == 1) {
                adapter.clearData();
            }
            adapter.addData(data);
        }

        recyclerView.onFinishLoading(true, false);
    }

    @Override
    protected void onDestroy() {
        // Cancels the request object used by initData and onRefresh before the activity is torn
        // down.
        managerListProtocal.cancel();//释放
        super.onDestroy();
    }
}
