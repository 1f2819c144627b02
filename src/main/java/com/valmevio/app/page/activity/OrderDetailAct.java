/*
 * Runs checkout for a ShoppingModel passed in the intent under "order_detail". It lists the goods
 * grouped by store, fully expanded, with the total price. The delivery address comes from
 * DefaulAddressProtocal on every onResume, arriving as a DefaulAddressEvent. Pressing pay checks
 * that the chosen client app is installed and that an address exists, then picks a path by buy
 * type: it either creates an order first and gets back its id in PayInitEvent, or reuses an
 * existing order id. It then fetches Alipay data (PayEvent) or Weixin data (PayWeixinEvent) and
 * starts the payment. PayUtils callbacks or a WeixinPayEvent lead to toPayResult, which reads the
 * shared payWay, orderId and totalMoney.
 */
package com.valmevio.app.page.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.DefaulAddressEvent;
import com.valmevio.app.event.PayEvent;
import com.valmevio.app.event.PayInitEvent;
import com.valmevio.app.event.PayWeixinEvent;
import com.valmevio.app.event.WeixinPayEvent;
import com.valmevio.app.model.AddressModel;
import com.valmevio.app.model.GroupInfo;
import com.valmevio.app.model.PayModel;
import com.valmevio.app.model.PayResultModel;
import com.valmevio.app.model.ProductInfo;
import com.valmevio.app.model.ShoppingModel;
import com.valmevio.app.model.WXPayResultBean;
import com.valmevio.app.page.adapter.ShopcartExpandableListViewAdapter2;
import com.valmevio.app.payment.PayUtils;
import com.valmevio.app.protocol.DefaulAddressProtocal;
import com.valmevio.app.protocol.PayInitImmediatelyProtocol;
import com.valmevio.app.protocol.PayInitProtocol;
import com.valmevio.app.protocol.PayProtocol;
import com.valmevio.app.protocol.PayWeixinProtocol;
import com.valmevio.app.utils.BigDecimalUtils;
import com.valmevio.app.utils.InstallApkUtils;
import com.valmevio.app.utils.ToastUtil;
import com.valmevio.app.utils.WeiXinPayUtils;
import com.valmevio.app.widget.SuperExpandableListView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailAct extends BaseActivity implements View.OnClickListener, ExpandableListView.OnGroupClickListener, PayUtils.PayCallBack {
    private TextView road_name;
    private RelativeLayout selectAddress;
    private TextView tv_id;
    private RelativeLayout addRessIcon;
    private TextView address_detail;
    private TextView phone_number;
    private SuperExpandableListView2 exListView;
    private ImageView zhifubaoImg;
    private ImageView weixinImg;
    private RelativeLayout zhifubaoLayout;
    private RelativeLayout weixinLayout;


    /**
     * Read both when a payment is started and when the result page is built, so the label on the
     * result page follows the selection current at that moment.
     */
    public int payWay = PayUtils.WAY_ALIPAY;
    private ShopcartExpandableListViewAdapter2 selva;


    private List<GroupInfo> groups = new ArrayList<GroupInfo>();
    /**
     * Goods lists keyed by store id, filled in parserData; a repeated store id keeps only the last
     * store's goods.
     */
    private Map<String, List<ProductInfo>> children = new HashMap<String, List<ProductInfo>>();
    private TextView all_count;
    private DefaulAddressProtocal defaulAddressProtocal;
    /**
     * Stays null until a DefaulAddressEvent carries an address; toPay refuses to start while it is
     * null.
     */
    private AddressModel mAddressModel;

    private PayProtocol payProtocol;
    private PayInitProtocol payInitProtocol;
    private PayWeixinProtocol payWeixinProtocol;
    private PayInitImmediatelyProtocol payInitImmediatelyProtocol;
    private ShoppingModel payData;
    /**
     * Total as yuan text (price divided by 100), set in parserData and passed to the result page.
     */
    private String totalMoney;
    /**
     * Set in onEvent(PayInitEvent), or in toPay for an existing order (BUY_TYPE_ORDER).
     */
    private String orderId;

    @Override
    public void setContentView() {
        setContentView(R.layout.order_detail_act);
        initTitle(getResources().getString(R.string.title_order_detail));
    }

    @Override
    public void initViews(View view) {
        App.getInstance().addActivity(this);

        road_name = findViewById(R.id.road_name);//收件人的姓名
        selectAddress = findViewById(R.id.select_address_icon); //添加收件人收获地址
        addRessIcon = findViewById(R.id.address_icon);
        address_detail = findViewById(R.id.address_detail);//收件人收获地址的详情地址
        phone_number = findViewById(R.id.phone_number);//收件人收件地址的联系电话
        all_count = findViewById(R.id.all_count);//所有商品的总价
        exListView = findViewById(R.id.exListView);//订单列表
        zhifubaoImg = findViewById(R.id.zhifubao_img);//支付宝图片
        weixinImg = findViewById(R.id.weixin_img);//微信图片

        zhifubaoLayout = findViewById(R.id.zhifubao_layout);//支付宝布局 可点击

        weixinLayout = findViewById(R.id.weixin_layout);//微信布局

        tv_id = findViewById(R.id.tv_id);

        // The adapter starts with the empty lists; parserData hands it the real data once the
        // intent has been read.
        selva = new ShopcartExpandableListViewAdapter2(groups, children, mActivity);
        exListView.setAdapter(selva);


    }

    @Override
    public void initListeners() {
        findViewById(R.id.cancel_bt).setOnClickListener(this);
        findViewById(R.id.buy_now_icon).setOnClickListener(this);
        zhifubaoLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        exListView.setOnGroupClickListener(this);
        selectAddress.setOnClickListener(this); //添加地址
        addRessIcon.setOnClickListener(this);   //直接点击地址就可以跳转到更改地址

    }

    @Override
    public void initData() {
        defaulAddressProtocal = new DefaulAddressProtocal(mActivity);
        payInitProtocol = new PayInitProtocol(this);
        payInitImmediatelyProtocol = new PayInitImmediatelyProtocol(this);
        payProtocol = new PayProtocol(this);
        payWeixinProtocol = new PayWeixinProtocol(this);
        // When this extra is absent, nothing is parsed and the list stays empty.
        payData = (ShoppingModel) getIntent().getSerializableExtra("order_detail");
        if (null != payData) {

            parserData(payData);
        }
    }

    /**
     * Fills the adapter from the store groups and shows the total; every group is expanded, and
     * onGroupClick blocks collapsing, so all goods stay visible.
     */
    private void parserData(ShoppingModel data) {
        List<GroupInfo> bikuStoreShopCarVoList = data.getBikuStoreShopCarVoList();
        groups = bikuStoreShopCarVoList;
        for (GroupInfo groupInfo : bikuStoreShopCarVoList) {
            List<ProductInfo> bikuGoodsShopCarVoList = groupInfo.getBikuGoodsShopCarVoList();
            children.put(groupInfo.getBiku_store_id(), bikuGoodsShopCarVoList);
        }
        //更新数据
        selva.addData(bikuStoreShopCarVoList, children);

        //刷新界面
        selva.notifyDataSetChanged();

        for (int j = 0; j < bikuStoreShopCarVoList.size(); j++) {
            exListView.expandGroup(j);
        }

        // The price is in hundredths, so a price of 12350 gives a total worth 123.5; the exact
        // text comes from BigDecimalUtils.
        totalMoney = BigDecimalUtils.divide(data.getPrice(), 100).toString();
        all_count.setText("¥" + totalMoney);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_bt://关闭当前页面
                finish();
                break;
            case R.id.buy_now_icon://点击立即支付按钮
                toPay(payWay);
                break;

            // Only the icons and payWay change here; nothing is sent until the pay button is
            // pressed.
            case R.id.zhifubao_layout://选择支付宝状态
                payWay = PayUtils.WAY_ALIPAY;
                zhifubaoImg.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.cb_select));
                weixinImg.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.cb_unselect));
                break;

            case R.id.weixin_layout://选择微信支付
                payWay = PayUtils.WAY_WEIXIN;
                zhifubaoImg.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.cb_unselect));
                weixinImg.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.cb_select));
                break;
            case R.id.select_address_icon:
            case R.id.address_icon:
                toActivity(AddressListAct.class);
                break;
            default:
                break;
        }

    }

    /**
     * Checks run in this order: client installed, then address, then buy type. A buy type outside
     * the three handled ones does nothing.
     */
    private void toPay(int payWay) {
        if (payWay == PayUtils.WAY_ALIPAY) {
            if (!InstallApkUtils.checkAliPayInstalled(this)) {
                showToast("请先安装支付宝客户端");
                return;
            }
        } else if (payWay == PayUtils.WAY_WEIXIN) {
            if (!InstallApkUtils.isWeixinAvilible(this)) {
                showToast("请先安装微信客户端");
                return;
            }
        }
        if (mAddressModel == null) {
            ToastUtil.showToast(this, "请先添加收货地址");
            return;
        }
        if (payData.getBuyType() == ShoppingModel.BUY_TYPE_IMMEDIATELY) {
            //立即购买
            ProductInfo productInfo = payData.getBikuStoreShopCarVoList().get(0).getBikuGoodsShopCarVoList().get(0);
            payInitImmediatelyProtocol.execute(mAddressModel.getId(), productInfo.getBiku_goods_id(), payData.getAttrId());
        } else if (payData.getBuyType() == ShoppingModel.BUY_TYPE_SHOPPING) {
            //购物车购买
            payInitProtocol.execute(mAddressModel.getId());
        } else if (payData.getBuyType() == ShoppingModel.BUY_TYPE_ORDER) {
            // An existing order needs no init step, so the id is stored here for the result page
            // and payment is requested directly.
            orderId = payData.getOrderId();
            if (payWay == PayUtils.WAY_ALIPAY) {
                //去支付
                payProtocol.execute(payData.getOrderId());
            } else {
                payWeixinProtocol.execute(payData.getOrderId());
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DefaulAddressEvent event) {
        AddressModel data = event.getData();
        mAddressModel = data;
        // A null address switches the page to the "add address" control and hides the address
        // block.
        if (data == null) {
            //添加收货地址
            selectAddress.setVisibility(View.VISIBLE);  //添加收货地址控件显示
            addRessIcon.setVisibility(View.GONE);  //收获地址控件不显示
        } else {
            //选择收货地址
            selectAddress.setVisibility(View.GONE); //添加收货地址控件不显示
            addRessIcon.setVisibility(View.VISIBLE); //收获地址控件显示
            road_name.setText(data.getName());
            phone_number.setText(data.getPhone());
            address_detail.setText(data.getAddress());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The default address is fetched again on each resume, so an address added or changed in
     * AddressListAct shows when the user comes back here.
     */
    @Override
    protected void onResume() {
        defaulAddressProtocal.execute();
        super.onResume();
    }

    /**
     * 调用支付宝支付
     *
     * @param orderInfo
     */
    private void getAliPay(final String orderInfo) {
        PayUtils.aliPay(this, orderInfo, this);
    }

    /**
     * 生成微信支付sign并发起微信支付
     *
     * @param wxPayResultBean
     */
    private void getWXPay(final WXPayResultBean wxPayResultBean) {
        // The API object is created without an app id and then registered with the id from the
        // bean before the request is sent.
        IWXAPI mIWXApi = WXAPIFactory.createWXAPI(this, null);
        mIWXApi.registerApp(wxPayResultBean.getAppid());
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayReq request = new PayReq(); //调用微信
                request.appId = wxPayResultBean.getAppid();
                request.partnerId = wxPayResultBean.getPartnerid();
                request.prepayId = wxPayResultBean.getPrepayid();
                request.packageValue = wxPayResultBean.getPackageX();
                request.nonceStr = wxPayResultBean.getNoncestr();
                request.timeStamp = wxPayResultBean.getTimestamp() + "";
                // TreeMap keeps the keys in sorted order (appid, noncestr, package, partnerid,
                // prepayid, timestamp), so the sign is built over a fixed key order.
                TreeMap<String, String> map = new TreeMap<>();
                map.put("appid", request.appId);
                map.put("noncestr", request.nonceStr);
                map.put("package", request.packageValue);
                map.put("partnerid", request.partnerId);
                map.put("prepayid", request.prepayId);
                map.put("timestamp", request.timeStamp);
                request.sign = WeiXinPayUtils.genAppSign(map);
                mIWXApi.sendReq(request);
            }
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        // The request is built, signed and sent on a new thread rather than the main thread.
        payThread.start();
    }

    /**
     * 支付初始化成功后返回的订单号
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayInitEvent event) {
        String data = event.getData();
        // An empty order id ends the flow with a failure toast; the page stays open so the user
        // can try again.
        if (TextUtils.isEmpty(data)) {
            showToast("支付失败");
            return;
        }
        // Stored so toPayResult can pass this order's id to the result page.
        orderId = data;
        if (payWay == PayUtils.WAY_ALIPAY) {
            //去支付
            payProtocol.execute(data);
        } else {
            payWeixinProtocol.execute(data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayEvent event) {
        PayModel payModel = event.getData();
        // A null model is ignored, so no payment starts and no message is shown.
        if (payModel != null) {
            getAliPay(payModel.getBody());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayWeixinEvent event) {
        WXPayResultBean wxPayResultBean = new WXPayResultBean();
        wxPayResultBean.setAppid("YOUR_WEIXIN_APP_ID");
        wxPayResultBean.setPackageX("Sign=WXPay");
        wxPayResultBean.setSign(event.getData().getSign());
        wxPayResultBean.setNoncestr(event.getData().getNonce_str());
        // Milliseconds divided by 1000 gives the timestamp in whole seconds.
        wxPayResultBean.setTimestamp(System.currentTimeMillis() / 1000 + "");
        wxPayResultBean.setPrepayid(event.getData().getPrepay_id());
        wxPayResultBean.setPartnerid(event.getData().getMch_id());
        getWXPay(wxPayResultBean);
    }

    /**
     * Any String posted on the bus shows as a toast on this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        showToast(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeixinPayEvent event) {
        // Only status 0 counts as success; any other status leaves the user on this page without a
        // result screen.
        if (event.getPayStatus() == 0) {
            //支付成功
            toPayResult(1);
        }
    }

    @Override
    public void paySuccess(String msg) {
        //支付成功
        toPayResult(1);
    }

    /**
     * State 1 means success and 0 failure. Shop type 0 makes the result page's order button open
     * ShopOrderDetailsActivity. Finishing keeps Back from returning to this checkout.
     */
    private void toPayResult(int state) {
        PayResultModel resultModel = new PayResultModel();
        resultModel.setShopType(0);
        resultModel.setOrderId(orderId);
        resultModel.setMoney(totalMoney);
        if (payWay == PayUtils.WAY_ALIPAY) {
            resultModel.setPayType("支付宝");
        } else if (payWay == PayUtils.WAY_WEIXIN) {
            resultModel.setPayType("微信");
        }
        resultModel.setState(state);
        if (state == 0) {
            resultModel.setTitle("订单支付失败");
        } else if (state == 1) {
            resultModel.setTitle("订单支付成功");
        }
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("param", resultModel);
        intent.putExtra("success", state == 1);
        startActivity(intent);
        finish();

    }

    @Override
    public void payFailed(String msg) {
        //支付失败
        toPayResult(0);
    }

    @Override
    public void payLoading(String msg) {
        ToastUtil.showToast(this, msg);
        // Unlike success and failure, this path closes the page without opening the result page.
        finish();//关闭该层级
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        // Returning true consumes the click, so groups expanded in parserData cannot be collapsed.
        return true;//这个方法返回TRUE 表示点击分组列表无效
    }

}
