/*
 * Drives the home page: on start it requests the first page of goods and the home info, and
 * EventBus handlers on the main thread paint each result into a single HomePageAdapter as it
 * arrives. The chosen community item is kept in the static xiaoQuInfo, which showTitle sets. The
 * function shortcuts, the Bluetooth elevator call and the property list all read it, so until home
 * info has arrived they show a no-home toast or do nothing. Goods without attributes go straight
 * to AddShoppingCarProtocal; goods with attributes first trigger an attribute request, whose event
 * opens a quantity popup. Paging keeps bkPage in step with requests, and the title bar fades in
 * with the scroll distance.
 */
package com.valmevio.app.page.fragment;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.zhouwei.library.CustomPopWindow;
import com.jaeger.library.StatusBarUtil;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.valmevio.app.R;
import com.valmevio.app.Zxing.TwoBarCodeActivity;
import com.valmevio.app.base.BaseFragment;
import com.valmevio.app.event.AddShoppingCarEvent;
import com.valmevio.app.event.BKgoodsAttrListEvent;
import com.valmevio.app.event.BKgoodsListEvent;
import com.valmevio.app.event.HomeInfoEvent;
import com.valmevio.app.event.HomeWuyeGoodsListEvent;
import com.valmevio.app.model.BKgoodsAttr;
import com.valmevio.app.model.BikuGoods;
import com.valmevio.app.model.BinnderBean;
import com.valmevio.app.model.HomeInfoModel;
import com.valmevio.app.model.MessageModel;
import com.valmevio.app.model.User;
import com.valmevio.app.model.WebParamModel;
import com.valmevio.app.model.WuyeGoods;
import com.valmevio.app.page.activity.ComplaintAct;
import com.valmevio.app.page.activity.GoodsDetailAct;
import com.valmevio.app.page.activity.HomeAct;
import com.valmevio.app.page.activity.KeyColleagueAct;
import com.valmevio.app.page.activity.MessageActivity;
import com.valmevio.app.page.activity.WebActivity;
import com.valmevio.app.page.activity.WuyeGoodsDetailAct;
import com.valmevio.app.page.activity.WuyeGoodsListAct;
import com.valmevio.app.page.activity.mainfunction.CallActivity;
import com.valmevio.app.page.activity.mainfunction.KeyManagerAct;
import com.valmevio.app.page.activity.mainfunction.PayMentAct;
import com.valmevio.app.page.activity.mainfunction.RepairAct;
import com.valmevio.app.page.adapter.HomePageAdapter;
import com.valmevio.app.page.adapter.TagAdapter;
import com.valmevio.app.protocol.AddShoppingCarProtocal;
import com.valmevio.app.protocol.BKgoodArrtProtocal;
import com.valmevio.app.protocol.BKgoodListProtocal;
import com.valmevio.app.protocol.HomeInfoProtocal;
import com.valmevio.app.protocol.HomeWuyeListProtocal;
import com.valmevio.app.util.DeviceUtil;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.util.Logger;
import com.valmevio.app.utils.AnimUitls;
import com.valmevio.app.utils.BleSearchUtil;
import com.valmevio.app.utils.BlueToothUtils;
import com.valmevio.app.utils.ToastUtil;
import com.valmevio.app.widget.HomePupWindow;
import com.valmevio.app.widget.flowtaglayout.FlowTagLayout;
import com.valmevio.app.widget.flowtaglayout.OnTagSelectListener;
import com.valmevio.app.widget.refreshRv.DemoLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the listener for every callback raised by the adapter, the paging list, the community
 * popup and the Bluetooth helper; initListeners and initData hand this instance to each of them.
 */
public class HomeFrg extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        HomePageAdapter.ShopOnClickListtener,
        HomePageAdapter.MainFunctionClickLis, View.OnClickListener,
        PullToRefreshRecyclerView.PagingableListener, HomePageAdapter.OnAddWuyeGoodsLis,
        HomePageAdapter.OnBKGoodsItemClickLis,
        HomePageAdapter.MessageClickListener,
        HomePageAdapter.OnWuyeGoodsItemClickLis,
        HomePupWindow.OnItemClick,
        BlueToothUtils.BlueToothCallBack {
    /**
     * Request code passed when opening the goods detail screen in clickBKgoods.
     */
    private static final int GOODS_DETAIL_REQCODE = 1002;
    /**
     * Community item currently shown in the title. It is static, so it outlives this fragment and
     * is read by elevatorHkId and by other classes through HomeFrg.xiaoQuInfo. It stays null until
     * showTitle runs.
     */
    public  static HomeInfoModel.DataBean.XiaoQuItem xiaoQuInfo;
    private static final int MSG_CODE_REFRESH = 0;
    private static final int MSG_CODE_LOADMORE = 1;
    private HomePageAdapter adapter;
    private HomeInfoProtocal homeInfoProtocal;
    private TextView xiaoquName;
    private RelativeLayout mainLayout,titleLayout;
    private ImageView toBarIcon, messageIcon;
    private PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private RadioButton rb3;
    private HomePupWindow pupWindow;
    private BKgoodArrtProtocal bKgoodArrtProtocal;
    private BKgoodListProtocal bKgoodListProtocal;
    private HomeWuyeListProtocal homeWuyeListProtocal;
    private AddShoppingCarProtocal addShoppingCarProtocal;
    /**
     * List row whose add button was tapped last; the add-to-cart success handler starts its
     * animation from this view.
     */
    private View currentAddView;
    /**
     * Screen width in pixels, read once in initViews and handed to the add-goods animation.
     */
    private int deviceWidth;
    /**
     * Popup quantity state shared by the plus, minus, tag and add-to-cart listeners in
     * showPopListView; it is reset each time a popup opens.
     */
    int currentCount = 1;
    int maxCount = 20;
    /**
     * Attribute id sent with the cart request; set to the first attribute when the popup opens and
     * to the tapped tag afterwards.
     */
    String currentArrtId = "";
    /**
     * Goods waiting for their attribute list; set in addBikuGoods and read when
     * BKgoodsAttrListEvent arrives.
     */
    private BikuGoods currentGoods;
    /**
     * Zero-based page of the goods list, with bkCount items asked per page. Page 0 replaces the
     * adapter data and later pages append.
     */
    private int bkPage = 0;
    private int bkCount = 10;
    private int popWidth;
    /**
     * Holds the running sum of vertical scroll deltas, not horizontal ones; it drives the title
     * background alpha.
     */
    private int overallXScroll = 0;
    /**
     * Scroll distance over which the title fades from clear to opaque white.
     */
    private int height = 640;
    private BlueToothUtils blueToothUtils;

    @Override
    public int getContentView() {
        return R.layout.home_page_fragment;
    }

    @Override
    public void initViews(View rootView) {
        deviceWidth = DeviceUtil.getDeviceWidth(mActivity);
        popWidth = getResources().getDimensionPixelSize(R.dimen.x600);
        List<BinnderBean> binnderBeanList = new ArrayList<>();
        // The adapter receives a one-element banner list holding an empty BinnderBean.
        binnderBeanList.add(new BinnderBean());
        xiaoquName = findViewById(R.id.xiaoqu_name);
        mainLayout = findViewById(R.id.main_layout);
        titleLayout = findViewById(R.id.title_layout);
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), titleLayout);
        toBarIcon = findViewById(R.id.two_bar_bt);
        messageIcon = findViewById(R.id.message_bt);
        pullToRefreshRecyclerView = findViewById(R.id.pullToRefreshRecyclerView);

        DemoLoadMoreView demoLoadMoreView = new DemoLoadMoreView(mActivity, pullToRefreshRecyclerView.getRecyclerView());
        pullToRefreshRecyclerView.setLoadMoreFooter(demoLoadMoreView);
        pullToRefreshRecyclerView.setLoadmoreString("正在加载");
        demoLoadMoreView.setLoadMorePadding(100);

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        // Every position spans the full span count of two, so the grid lays out one item per row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return gridLayoutManager.getSpanCount();
            }
        });
        pullToRefreshRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new HomePageAdapter(getContext(), binnderBeanList,
                new ArrayList<>(),
                new ArrayList<>(), new ArrayList<>());
        pullToRefreshRecyclerView.setAdapter(adapter);
        // Same call parserBKData makes after a non-empty page, so the list starts in that state.
        pullToRefreshRecyclerView.onFinishLoading(true, false);
    }

    @Override
    public void initListeners() {
        pullToRefreshRecyclerView.setPagingableListener(this);
        pullToRefreshRecyclerView.setOnRefreshListener(this);
        adapter.setShopOnClickListtener(this);
        adapter.setMessageClickListener(this);
        adapter.setOnMainFunctionClickLis(this);
        adapter.setOnAddWuyeGoodsLis(this);
        adapter.setOnWuyeGoodsItemClickLis(this);
        adapter.setOnBKGoodsItemClickLis(this);
        toBarIcon.setOnClickListener(this);
        messageIcon.setOnClickListener(this);

        pullToRefreshRecyclerView.addOnScrollListener(new PullToRefreshRecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                overallXScroll += dy;//累加y值
                if (overallXScroll <= 0) {//设置标题的背景颜色
                    titleLayout.setBackgroundColor(Color.argb(0, 0, 0, 0));
                } else if (overallXScroll <= height) {
                    float scale = (float) overallXScroll / height;//算出滑动距离比例
                    float alpha = (255 * scale);//得到透明度
                    // The status bar colour is set only in the two non-zero branches; scrolling
                    // back to the top leaves it as it was.
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.bgWhite));
                    titleLayout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));//设置颜色
                } else {
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.bgWhite));
                    titleLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {


            }

            @Override
            public void onScroll(RecyclerView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    public void initData() {
        homeInfoProtocal = new HomeInfoProtocal(mActivity);
        bKgoodArrtProtocal = new BKgoodArrtProtocal(mActivity);
        homeWuyeListProtocal = new HomeWuyeListProtocal(mActivity);
        addShoppingCarProtocal = new AddShoppingCarProtocal(mActivity);
        bKgoodListProtocal = new BKgoodListProtocal(mActivity);
        // The first goods page is requested before the home info. The loading indicator shown next
        // is dismissed only by a HomeInfoEvent or a String event.
        bKgoodListProtocal.execute(bkCount, bkPage);
        homeInfoProtocal.execute();
        showLoading();
        // Gets this fragment as its callback, so Bluetooth messages come back through result().
        blueToothUtils = new BlueToothUtils(mActivity, this);
    }

    @Override
    public void onLoadMoreItems() {
        // Advances the page before requesting it, so parserBKData sees bkPage above 0 and appends
        // rather than clearing.
        bkPage++;
        bKgoodListProtocal.execute(bkCount, bkPage);
    }

    @Override
    public void onFunc1() {
        if (xiaoQuInfo == null) {
            showToast(getString(R.string.common_no_home));
            return;
        }
        Intent intent = new Intent(getActivity(), KeyManagerAct.class);
        // status is true only when getIsMain equals the literal compared here. The house id, the
        // whole item and its time are passed along with it.
        intent.putExtra("status", "是".equals(xiaoQuInfo.getIsMain()));
        intent.putExtra("fcid", xiaoQuInfo.getFangChanId());
        intent.putExtra("xiaoQuInfo", xiaoQuInfo);
        intent.putExtra("time", xiaoQuInfo.getAtime());
        startActivity(intent);
    }

    @Override
    public void onFunc2() {
        if (xiaoQuInfo == null) {
            showToast(getString(R.string.common_no_home));
            return;
        }
        Intent intent = new Intent(getActivity(), RepairAct.class);
        intent.putExtra(RepairAct.REPAIR_DATA, xiaoQuInfo);
        startActivity(intent);
    }

    @Override
    public void onFunc3() {
    }

    @Override
    public void onFunc4() {
        if (xiaoQuInfo == null) {
            showToast(getString(R.string.common_no_home));
            return;
        }
        Intent intent;
        intent = new Intent(mActivity, PayMentAct.class);

        intent.putExtra(PayMentAct.XIAOQU_INFO, xiaoQuInfo);
        startActivity(intent);

    }

    @Override
    public void onFunc5() {

        if (xiaoQuInfo == null) {
            showToast(getString(R.string.common_no_home));
            return;
        }
        Intent intent;
        intent = new Intent(mActivity, CallActivity.class);
        intent.putExtra(CallActivity.XIAOQU_INFO, xiaoQuInfo);
        startActivity(intent);
    }

    @Override
    public void onFunc6() {
        if (xiaoQuInfo == null) {
            showToast(getString(R.string.common_no_home));
            return;
        }
        // A home is required here, although none of its data is passed to the complaint screen.
        Intent intent = new Intent(mActivity, ComplaintAct.class);
        startActivity(intent);
    }

    @Override
    public void onFunc7() {
        if (xiaoQuInfo == null) {
            showToast(getString(R.string.common_no_home));
            return;
        }
        String phoneNum;
        // A missing app user id becomes an empty string, which matches none of the five values
        // below.
        if (FoxCache.getUserLoginInfo(getActivity()).getAppUserId() == null) {
            phoneNum = "";
        } else {
            phoneNum = FoxCache.getUserLoginInfo(getActivity()).getAppUserId();
        }

        StringBuffer vip1 = new StringBuffer();
        StringBuffer vip2 = new StringBuffer();
        StringBuffer vip3 = new StringBuffer();
        StringBuffer vip4 = new StringBuffer();
        StringBuffer vip5 = new StringBuffer();
        // Builds five 32-character strings, each one digit from 1 to 5 repeated. An app user id
        // equal to any of them opens KeyColleagueAct; any other id runs BLEOpen.
        for (int i = 0; i < 32; i++) {
            vip1.append("1");
            vip2.append("2");
            vip3.append("3");
            vip4.append("4");
            vip5.append("5");
        }

        if (phoneNum.equals(vip1.toString())) {
            startActivity(new Intent(mActivity, KeyColleagueAct.class));
        } else if (phoneNum.equals(vip2.toString())) {
            startActivity(new Intent(mActivity, KeyColleagueAct.class));
        } else if (phoneNum.equals(vip3.toString())) {
            startActivity(new Intent(mActivity, KeyColleagueAct.class));
        } else if (phoneNum.equals(vip4.toString())) {
            startActivity(new Intent(mActivity, KeyColleagueAct.class));
        } else if (phoneNum.equals(vip5.toString())) {
            startActivity(new Intent(mActivity, KeyColleagueAct.class));
        } else {
            BLEOpen();
        }
    }

    @Override
    public void onFunc8() {
        // Functions 8 and 9 both open the list with the same type.
        toWuyeList(WuyeGoodsListAct.GOODS_TYPE_WUYE);
    }

    @Override
    public void onFunc9() {
        toWuyeList(WuyeGoodsListAct.GOODS_TYPE_WUYE);
    }

    /**
     * 跳转物业列表
     *
     * @param type
     */
    private void toWuyeList(String type) {
        // Both the goods type and the property id of the current community go to the list screen,
        // so a community must be chosen first.
        if (xiaoQuInfo == null) {
            showToast(getString(R.string.common_no_home));
            return;
        }
        String wuyeid = xiaoQuInfo.getWuYeId();
        Intent intent = new Intent(mActivity, WuyeGoodsListAct.class);
        intent.putExtra(WuyeGoodsListAct.GOODS_TYPE, type);
        intent.putExtra(WuyeGoodsListAct.WUYE_ID, wuyeid);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onClickMessage(String url) {
        toWeb(url);
    }

    private void getWuYeGoods(String wuyeId) {
        homeWuyeListProtocal.execute(wuyeId);
    }


    private void BLEOpen() {
        // Builds a six-digit code from building, unit and floor, each padded to two digits, and
        // starts Bluetooth only when an elevator of the home is in range. Example: building 3,
        // unit 12, floor 5 gives 031205. A non-numeric field makes Integer.valueOf throw
        // NumberFormatException, and values of 100 or more give a longer code.
        if (xiaoQuInfo == null) {
            return;
        }
        int louyu = Integer.valueOf(xiaoQuInfo.getLouYu());
        int danyuan = Integer.valueOf(xiaoQuInfo.getDanYuan());
        int floor = Integer.valueOf(xiaoQuInfo.getFloor());

        StringBuilder stringBuilder = new StringBuilder();

        String ly;
        String dy;
        String f;
        if (louyu < 10) {
            ly = "0" + String.valueOf(louyu);
        } else {
            ly = String.valueOf(louyu);
        }
        if (danyuan < 10) {
            dy = "0" + String.valueOf(danyuan);
        } else {
            dy = String.valueOf(danyuan);
        }
        if (floor < 10) {
            f = "0" + String.valueOf(floor);
        } else {
            f = String.valueOf(floor);
        }
        stringBuilder.append(ly).append(dy).append(f);
        String hkId = elevatorHkId();
        // With no elevator in range, Bluetooth is not started and no message is shown.
        if (hkId != null) {
            blueToothUtils.startBlueTooth(hkId, stringBuilder.toString());
        }
    }

    /**
     * The hkId of the home's elevator that the scan sees in range, formed as OpenElevatorService
     * forms it: the last two characters of its name and "00". Null when none is seen.
     */
    public static String elevatorHkId() {
        // Requires xiaoQuInfo to be set, as BLEOpen checks. Returns the first listed elevator
        // whose code is a key in BleSearchUtil.deviceMap with RSSI greater than -81; a code ending
        // in 07 gives 0700. A code shorter than two characters throws
        // StringIndexOutOfBoundsException.
        for (HomeInfoModel.DataBean.XiaoQuItem.DianTiListBean dianTi : xiaoQuInfo.getDianTiList()) {
            String name = dianTi.getSysDeviceDiantiCode();
            if (BleSearchUtil.deviceMap.containsKey(name) && BleSearchUtil.deviceMap.get(name).getRssi() > -81) {
                return name.substring(name.length() - 2) + "00";
            }
        }
        return null;
    }

    private void toWeb(String url) {
        // A null or empty url opens nothing; otherwise the web screen is asked to take its title
        // from the page.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(getContext(), WebActivity.class);
            WebParamModel param = new WebParamModel();
            param.setUrl(url);
            param.setAutoTitle(true);
            intent.putExtra(WebActivity.ParamTAG, param);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // The community name case only fires after showXiaoQuTitle has built pupWindow and set
        // this listener.
        switch (v.getId()) {
            case R.id.two_bar_bt:
                startActivity(new Intent(mActivity, TwoBarCodeActivity.class));
                break;
            case R.id.message_bt:
                startActivity(new Intent(mActivity, MessageActivity.class));
                break;
            case R.id.xiaoqu_name:
                pupWindow.showAsDropDown(v);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeInfoEvent event) {
        // Loading is dismissed first, so a null model still ends the indicator. BLEOpen runs after
        // showTitle so it sees the new community; with no community it returns at once.
        dismissLoading();
        HomeInfoModel infoModel = event.getData();
        if (infoModel == null) {
            return;
        }
        showXiaoQuTitle(infoModel.getData().getXiaoQu());
        showMessageList(infoModel.getData().getMess());
        //蓝牙锁
        BLEOpen();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BKgoodsListEvent bKgoodsListModel) {
        parserBKData(bKgoodsListModel.getDate());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeWuyeGoodsListEvent goodsListModel) {
        parserWuyeData(goodsListModel.getDate());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BKgoodsAttrListEvent bKgoodsAttr) {
        List<BKgoodsAttr> bKgoodsAttrs = bKgoodsAttr.getDate();
        // The popup opens only for a non-empty list, for the goods stored in currentGoods; an
        // empty list gives the tap no visible result.
        if (bKgoodsAttrs.size() > 0) {
            showPopListView(view, currentGoods, bKgoodsAttrs);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddShoppingCarEvent addShoppingCarEvent) {
        String dataCode = addShoppingCarEvent.getDataCode();
        // Code 200 shows a success toast and animates from currentAddView, and -5 shows a no-stock
        // toast. Any other non-null code shows nothing, and a null code shows a failure toast.
        if (dataCode != null) {
            if (dataCode.equals("200")) {
                showToast("添加购物车成功");
                if (currentAddView != null) {
                    AnimUitls.showAddGoodsAnim(getContext(), mainLayout, rb3,
                            pullToRefreshRecyclerView, deviceWidth, currentAddView);
                }
            } else if (dataCode.equals("-5")) {
                showToast("没有库存");
            }
        } else {
            showToast("添加失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String massage) {
        showToast(massage);
        dismissLoading();
    }

    /**
     * 显示小区标题
     *
     * @param xiaoQuItems
     */
    private void showXiaoQuTitle(List<HomeInfoModel.DataBean.XiaoQuItem> xiaoQuItems) {
        // An empty list only sets the no-home text; xiaoQuInfo and the popup keep their earlier
        // values.
        if (xiaoQuItems.size() == 0) {
            xiaoquName.setText(getString(R.string.common_no_home));
            return;
        }

        // Caches the full list in the stored login user when one exists.
        User loginInfo = FoxCache.getUserLoginInfo(getContext());
        if (loginInfo != null) {
            loginInfo.setXiaoQuVoList(xiaoQuItems);
            FoxCache.setUserLoginInfo(getContext(), loginInfo);
        }


        // The first item becomes the current community.
        showTitle(xiaoQuItems.get(0));
        if (xiaoQuItems.size() > 0) {
            pupWindow = new HomePupWindow(getContext(), xiaoQuItems);
            pupWindow.setOnItemClick(this);
            xiaoquName.setOnClickListener(this);
        }
    }


    /**
     * 解析物业数据
     *
     * @param date
     */
    private void parserWuyeData(List<WuyeGoods> date) {
        // Appends to the adapter's property goods on each property list event.
        adapter.addWuyeData(date);
    }

    public void parserBKData(List<BikuGoods> date) {
        // Example: page 0 with 10 items clears the adapter and adds them, while page 1 appends. A
        // null or empty page adds nothing and finishes loading with false, and bkPage stays
        // advanced.
        if (date != null && date.size() > 0) {
            if (bkPage == 0) {
                adapter.cleanData();
                adapter.addBKdata(date);
            } else {
                adapter.addBKdata(date);
            }
            pullToRefreshRecyclerView.onFinishLoading(true, false);
        } else {
            pullToRefreshRecyclerView.onFinishLoading(false, false);
        }
    }


    public void showTitle(HomeInfoModel.DataBean.XiaoQuItem xiaoQuInfos) {
        // Sets the static xiaoQuInfo and HomeAct.xiaoquid, the two stores other screens read. The
        // title is the name followed by building-unit-floor, so building 3, unit 2, floor 5 ends
        // in 3-2-5. The property goods for that community are then requested.
        xiaoQuInfo = xiaoQuInfos;
        HomeAct.xiaoquid = xiaoQuInfos.getId();
        xiaoquName.setText(xiaoQuInfos.getName() + xiaoQuInfos.getLouYu() + "-" + xiaoQuInfos.getDanYuan() + "-" + xiaoQuInfos.getFloor());
        getWuYeGoods(xiaoQuInfos.getWuYeId());
    }

    private void showMessageList(List<MessageModel.MessageItem> messageItems) {
        adapter.addMessageData(messageItems);
    }

    private void showPopListView(View view, BikuGoods goodsItem, List<BKgoodsAttr> bKgoodsAttrs) {
        // Opens a bottom popup over view for one goods item; stock, quantity cap and attribute id
        // start from the first attribute. The listeners below write the shared fields, so the
        // popup opened last owns them.
        currentCount = 1;
        maxCount = 20;
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_list, null);
        CustomPopWindow mListPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(popView)
                .setAnimationStyle(R.style.CustomPopWindowStyle2)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .size(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(view,
                        Gravity.BOTTOM, 0, 0);
        ImageView goodsIcon = popView.findViewById(R.id.goods_icon);
        final TextView goodsPrice = popView.findViewById(R.id.goods_price);
        final TextView addShoppingCarButton = popView.findViewById(R.id.add_shopping_car);
        final TextView goodsNumber = popView.findViewById(R.id.goods_number);

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.default_icon_none);
        // Loads the goods image from a fixed base path plus the item's image name, with the
        // placeholder shown while loading.
        Glide.with(context)
                .load("https://shop-images.example/" + goodsItem.getBiku_goods_img1())
                .apply(options)
                .into(goodsIcon);
        goodsPrice.setText(goodsItem.getBiku_goods_name());
        goodsNumber.setText("库存" + String.valueOf(bKgoodsAttrs.get(0).getBiku_goods_attr_count()) + "件");
        maxCount = bKgoodsAttrs.get(0).getBiku_goods_attr_count();
        currentArrtId = bKgoodsAttrs.get(0).getBiku_goods_attr_id();

        final ImageView minus = popView.findViewById(R.id.minus_icon);
        final ImageView add = popView.findViewById(R.id.add_icon);
        final TextView goodsCount = popView.findViewById(R.id.goods_count);
        // When the first attribute has no stock, the quantity starts at 0 and add gets the
        // add_icon_2 look, which the plus listener also uses at the cap.
        if (maxCount <= 0) {
            currentCount = 0;
            add.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.add_icon_2));
        }
        goodsCount.setText(String.valueOf(currentCount));

        // With maxCount 3: from 3 the last branch gives 2 and restores add_icon_1; from 2 the
        // first branch gives 1 and sets minus_icon_2. At 1 nothing changes.
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentCount == 2) {
                    currentCount--;
                    goodsCount.setText(String.valueOf(currentCount));
                    minus.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.minus_icon_2));
                } else if (currentCount == 1) {
                    goodsCount.setText(String.valueOf(currentCount));
                } else if (currentCount > 1 && currentCount < maxCount) {
                    goodsCount.setText(String.valueOf(currentCount - 1));
                    currentCount--;
                    minus.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.minus_icon_1));
                } else if (currentCount == maxCount) {
                    goodsCount.setText(String.valueOf(currentCount - 1));
                    currentCount--;
                    add.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.add_icon_1));
                }
            }
        });

        // With maxCount 3: from 1 the third branch gives 2 and sets minus_icon_1; from 2 the first
        // branch gives 3 and sets add_icon_2. At 3 it stays, and with maxCount 1 the count stays
        // at 1.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentCount == maxCount - 1) {
                    currentCount++;
                    goodsCount.setText(String.valueOf(currentCount));
                    add.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.add_icon_2));
                } else if (currentCount == maxCount) {
                    goodsCount.setText(String.valueOf(currentCount));
                } else if (currentCount == 1) {
                    currentCount++;
                    goodsCount.setText(String.valueOf(currentCount));
                    minus.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.minus_icon_1));
                } else {
                    currentCount++;
                    goodsCount.setText(String.valueOf(currentCount));
                }
            }
        });

        FlowTagLayout mFlowTagLayout = (FlowTagLayout) popView.findViewById(R.id.flow_layout);
        mFlowTagLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        TagAdapter mTagAdapter = new TagAdapter<>(mActivity);
        mFlowTagLayout.setAdapter(mTagAdapter);
        // Tags are added in the same order as bKgoodsAttrs, so a selected position indexes that
        // list directly.
        addFlowData(mTagAdapter, bKgoodsAttrs);
        mFlowTagLayout.setOnTagSelectListener(new OnTagSelectListener() {

            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedPositions) {
                Logger.e("setOnTagClickListener:" + selectedPositions.size());
                // Only the first selected position is read. Switching attribute resets the
                // quantity to 1, or to 0 when that attribute has no stock.
                BKgoodsAttr currentAttr = bKgoodsAttrs.get(selectedPositions.get(0));
                maxCount = currentAttr.getBiku_goods_attr_count();
                String count = String.valueOf(maxCount);
                goodsNumber.setText("库存" + count + "件");
                currentArrtId = currentAttr.getBiku_goods_attr_id();

                if (maxCount > 0) {
                    minus.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.minus_icon_2));
                    add.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.add_icon_1));
                    goodsCount.setText("1");
                    currentCount = 1;
                } else {
                    minus.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.minus_icon_2));
                    add.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.add_icon_2));
                    goodsCount.setText("0");
                    currentCount = 0;
                }
            }
        });

        addShoppingCarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A count of zero blocks the request. Otherwise it sends the goods id, selected
                // attribute id and count, then closes the popup without waiting; the reply arrives
                // as AddShoppingCarEvent.
                if (currentCount <= 0) {
                    ToastUtil.showToast(mActivity, "没有库存");
                    return;
                }
                addShoppingCarProtocal.execute(goodsItem.getBiku_goods_id(), currentArrtId, currentCount);
                mListPopWindow.dissmiss();

            }
        });
    }

    private void addFlowData(TagAdapter mTagAdapter, List<BKgoodsAttr> bKgoodsAttrs) {
        // Collects the attribute names in list order for the tag adapter.
        List<String> groups = new ArrayList<>();
        for (BKgoodsAttr bKgoodsAttr : bKgoodsAttrs) {
            groups.add(bKgoodsAttr.getBiku_goods_attr_name());
        }
        mTagAdapter.onlyAddAll(groups);
    }

    @Override
    public void click(HomeInfoModel.DataBean.XiaoQuItem data, int position) {
        // showTitle updates both stores and requests property goods; the popup is then closed and
        // the property list is requested once more.
        showTitle(data);
        pupWindow.dismiss();
        getWuYeGoods(data.getWuYeId());
    }

    @Override
    public void addBikuGoods(View positionView, int position, boolean HasArrt, BikuGoods item) {
        // Goods with attributes go through the attribute request and the popup; others are added
        // at once with an empty attribute id and count 1. Both paths record the row view for the
        // success animation.
        if (HasArrt) {
            //显示标签
            currentAddView = positionView;
            currentGoods = item;
            bKgoodArrtProtocal.execute(item.getBiku_goods_id());
        } else {
            //添加到购物车
            addShoppingCarProtocal.execute(item.getBiku_goods_id(), "", 1);
            currentAddView = positionView;
        }
    }

    @Override
    public void clickBKgoods(String goodsId) {
        // Opens the detail screen with the goods id, started for a result with
        // GOODS_DETAIL_REQCODE.
        Intent intent = new Intent(mActivity, GoodsDetailAct.class);
        intent.putExtra("bikugoodsid", goodsId);
        startActivityForResult(intent, GOODS_DETAIL_REQCODE);
    }

    @Override
    public void addWuyeGoods(View positionView, String wuyeId) {
        currentAddView = positionView;
        // Property goods are sent with the literal pro as attribute id and count 1.
        addShoppingCarProtocal.execute(wuyeId, "pro", 1);
    }

    @Override
    public void clickWuyeItem(String wuyeId) {
        // An empty or null id opens nothing.
        if (!TextUtils.isEmpty(wuyeId)) {
            Intent intent = new Intent(getContext(), WuyeGoodsDetailAct.class);
            intent.putExtra("wuye_goods_id", wuyeId);
            startActivity(intent);
        }
    }

    @Override
    public void remove(View view, int position) {
    }


    @Override
    public void onDestroy() {
        // Cancels each of the five request helpers before the base teardown.
        homeInfoProtocal.cancel();
        bKgoodListProtocal.cancel();
        bKgoodArrtProtocal.cancel();
        homeWuyeListProtocal.cancel();
        addShoppingCarProtocal.cancel();
        super.onDestroy();
    }

    @Override
    public void result(String result) {
        // Messages from the Bluetooth helper are shown as a toast.
        showToast(result);
    }
}
