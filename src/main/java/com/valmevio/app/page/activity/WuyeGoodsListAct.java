/*
 * Lists goods in a two-column pull-to-refresh grid, one server page at a time. initData reads the
 * type and wuye id extras and requests page 0, and each request goes through loadData, which
 * records currentPage before calling WuyeListProtocal. Results return as WuyeGoodsListEvent, and
 * an empty page calls onFinishLoading with false. Reaching the footer calls onLoadMoreItems for
 * the next page, tapping an item opens WuyeGoodsDetailAct with its id, and an item's add button
 * puts one unit in the cart, reported by AddShoppingCarEvent.
 */
package com.valmevio.app.page.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.databinding.WuyeGoodsListBinding;
import com.valmevio.app.event.AddShoppingCarEvent;
import com.valmevio.app.event.WuyeGoodsListEvent;
import com.valmevio.app.model.WuyeGoods;
import com.valmevio.app.page.adapter.MinorFunctionAdapter;
import com.valmevio.app.page.adapter.WuyeListAdapter;
import com.valmevio.app.protocol.AddShoppingCarProtocal;
import com.valmevio.app.protocol.WuyeListProtocal;
import com.valmevio.app.widget.refreshRv.DemoLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品列表
 */

public class WuyeGoodsListAct extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, MinorFunctionAdapter.OnAddGoodsListener,
        PullToRefreshRecyclerView.PagingableListener, SwipeRefreshLayout.OnRefreshListener,
        WuyeListAdapter.OnAddGoodsListener, WuyeListAdapter.OnItemListener {
    /**
     * Intent extra key for the goods type sent with each page request; GOODS_TYPE_OTHER and
     * GOODS_TYPE_WUYE are values a caller can put under it.
     */
    public static String GOODS_TYPE = "type";
    public static String GOODS_TYPE_OTHER = "1";
    public static String GOODS_TYPE_WUYE = "2";
    /**
     * Intent extra key for the id sent as the third argument of each list request.
     */
    public static String WUYE_ID = "wuyeId";
    private WuyeGoodsListBinding binding;
    private WuyeListProtocal wuyeListProtocal;
    /**
     * Every non-empty page received is appended here and never cleared, so it holds all goods
     * loaded so far; wuyeGoodsList is the list given to the adapter at construction.
     */
    private List<WuyeGoods> wuyeDate = new ArrayList<>();
    private List<WuyeGoods> wuyeGoodsList = new ArrayList<>();
    /**
     * Page of the most recent request; the list event handler reads it when a response arrives to
     * choose between replacing and appending.
     */
    private int currentPage;
    private WuyeListAdapter adapter;
    private String goodsType;
    private String wuyeId;
    private AddShoppingCarProtocal addShoppingCarProtocal;

    @Override
    public void setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.wuye_goods_list);
        initTitle(getString(R.string.title_wuye_goods));
    }

    @Override
    public void initViews(View view) {
        App.getInstance().addActivity(this);
        // Footer shown while the next page loads, with a loading label and padding of 100.
        DemoLoadMoreView mMoreView = new DemoLoadMoreView(mActivity, binding.refreshLayout.getRecyclerView());
        binding.refreshLayout.setLoadMoreFooter(mMoreView);
        binding.refreshLayout.setLoadmoreString("正在加载");
        mMoreView.setLoadMorePadding(100);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        binding.refreshLayout.setLayoutManager(gridLayoutManager);
        adapter = new WuyeListAdapter(this, wuyeGoodsList);
        adapter.setOnAddGoodsListener(this);
        adapter.setOnItemListener(this);
        binding.refreshLayout.setAdapter(adapter);
        // Marks loading finished before the first response, with the same arguments used after a
        // non-empty page.
        binding.refreshLayout.onFinishLoading(true, false);

    }

    @Override
    public void initListeners() {
        findViewById(R.id.backLayout).setOnClickListener(this);
        binding.refreshLayout.setPagingableListener( this);
        binding.refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        goodsType = getIntent().getStringExtra(GOODS_TYPE);
        wuyeId = getIntent().getStringExtra(WUYE_ID);
        wuyeListProtocal = new WuyeListProtocal(this);
        addShoppingCarProtocal = new AddShoppingCarProtocal(this);
        loadData(0);
    }

    /**
     * Records the page before the request so the list event handler knows whether the response
     * replaces or extends the grid; goodsType and wuyeId are null if their extras were absent.
     */
    private void loadData(int page) {
        currentPage = page;
        wuyeListProtocal.execute(String.valueOf(page), goodsType, wuyeId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backLayout) {
            finish();
        }
    }

    /**
     * Same navigation as onItemClick(String) but without the empty-id check.
     */
    public void toNextActivity(String id) {
        Intent intent = new Intent(this, WuyeGoodsDetailAct.class);
        intent.putExtra("wuye_goods_id", id);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Looks up the tapped goods through the AdapterView's own adapter.
        WuyeGoods goods = (WuyeGoods) parent.getAdapter().getItem(position);
        toNextActivity(goods.getGoodsId());
    }

    @Override
    public void onAdd(View view, String id) {
        // Adds one unit with attribute id "pro" for the tapped item's id.
        addShoppingCarProtocal.execute(id, "pro", 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WuyeGoodsListEvent event) {
        // getDate() must return a non-null list; an empty page calls onFinishLoading(false, false)
        // and leaves the grid as it is.
        List<WuyeGoods> date = event.getDate();
        if(date.size() == 0) {
            binding.refreshLayout.onFinishLoading(false, false);
            return;
        }
        // E.g. page 0 with 10 goods leaves wuyeDate at 10, and the adapter is cleared and given
        // all 10; page 1 with 8 more brings wuyeDate to 18 while only those 8 are appended.
        wuyeDate.addAll(date);
        if (wuyeDate != null && wuyeDate.size() > 0) {
            // Page 0 clears the adapter first and shows wuyeDate; later pages append only their
            // own goods, so each good shows once.
            if (currentPage == 0) {
                adapter.cleanData();
                adapter.addDate(wuyeDate);
            } else {
                adapter.addDate(date);
            }
            binding.refreshLayout.onFinishLoading(true, false);
        } else {
            binding.refreshLayout.onFinishLoading(false, false);
        }
    }

    /**
     * "200" shows the success toast and "-5" the out-of-stock toast; other non-null codes show
     * nothing, and a null code shows the failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddShoppingCarEvent event) {
        String resultCode = event.getDataCode();
        if (resultCode != null) {
            if (resultCode.equals("200")) {
                showToast("添加购物车成功");
            } else if (resultCode.equals("-5")) {
                showToast("没有库存");
            }
        } else {
            showToast("添加失败");
        }
    }

    @Override
    public void onLoadMoreItems() {
        // Advances to the next page, e.g. after page 2 this requests page 3; loadData then stores
        // the same value again.
        currentPage ++;
        loadData(currentPage);
    }

    @Override
    public void onItemClick(String id) {
        // Empty or null ids are ignored, so such items open nothing.
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(this, WuyeGoodsDetailAct.class);
            intent.putExtra("wuye_goods_id", id);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {

    }
}
