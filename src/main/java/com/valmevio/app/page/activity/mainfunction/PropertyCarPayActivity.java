/*
 * Lets the user pick a property-fee or parking-fee package and pay for it through Alipay or
 * WeChat. initData chooses the fee kind from the is extra and requests packages; when the list
 * arrives, the first package is preselected and its price shown. Submitting creates an order. The
 * order-id event then requests payment data for the chosen method, and that data starts the Alipay
 * or WeChat SDK. Outcomes from paySuccess, payFailed and the WeChat status event go to
 * toPayResult, which opens the result screen, posts a success string on the bus when paid, and
 * closes this screen.
 */
package com.valmevio.app.page.activity.mainfunction;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.PayEvent;
import com.valmevio.app.event.PayMentCarEvent;
import com.valmevio.app.event.PayMentEvent;
import com.valmevio.app.event.PayWeixinEvent;
import com.valmevio.app.event.SubmitPaymentEvent;
import com.valmevio.app.event.WeixinPayEvent;
import com.valmevio.app.model.PayModel;
import com.valmevio.app.model.PayResultModel;
import com.valmevio.app.model.RoomModel;
import com.valmevio.app.model.WXPayResultBean;
import com.valmevio.app.page.activity.PayResultActivity;
import com.valmevio.app.page.adapter.ProPertyPayAdapter;
import com.valmevio.app.payment.PayUtils;
import com.valmevio.app.protocol.PayMentCarProtocal;
import com.valmevio.app.protocol.PayMentRoomProtocal;
import com.valmevio.app.protocol.PayProtocol;
import com.valmevio.app.protocol.PayWeixinProtocol;
import com.valmevio.app.protocol.SubmitPaymentProtocol;
import com.valmevio.app.utils.BigDecimalUtils;
import com.valmevio.app.utils.InstallApkUtils;
import com.valmevio.app.utils.ToastUtil;
import com.valmevio.app.utils.WeiXinPayUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PropertyCarPayActivity extends BaseActivity implements View.OnClickListener, PayUtils.PayCallBack, ProPertyPayAdapter.onItemClickListener {

    private LinearLayout backLayout;
    private TextView titleName;
    private RecyclerView rlProcar;
    private RelativeLayout zhifubaoLayout;
    private ImageView zhifubaoImg;
    private RelativeLayout weixinLayout;
    private ImageView weixinImg;
    private ImageView iv;
    private TextView tvPayPrice;
    private Button btnPaySubmit;
    /**
     * Alipay is preselected; the two layout clicks in onClick switch this value and the checkmark
     * images together.
     */
    private int payWay = PayUtils.WAY_ALIPAY;
    private SubmitPaymentProtocol submitPaymentProtocol;
    /**
     * Order id from the submit step, kept so toPayResult can show it.
     */
    private String orderId;
    private PayProtocol payProtocol;
    private PayWeixinProtocol payWeixinProtocol;
    //当前类型为物业费
    public static final int PAYMENT_ROOM = 0;
    //当前类型为车位费
    public static final int PAYMENT_CAR = 1;
    //当前的缴费类型
    private int paymentType = PAYMENT_ROOM;
    //选中的套餐
    private RoomModel selectRoomModel;
    //车位费套餐选中实例
    private RoomModel selectCarModel;
    //实付金额(元)
    private double divide;
    //物业费或车位费套餐集合
    private List<RoomModel> list = new ArrayList<>();
    //物业费套餐
    private PayMentRoomProtocal payMentProtocal;
    //车位费套餐
    private PayMentCarProtocal payMentCarProtocal;
    private ProPertyPayAdapter adapter;

    @Override
    public void setContentView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        App.getInstance().addActivity(this);
        setContentView(R.layout.activity_property_car_pay);
    }

    @Override
    public void initViews(View contentView) {
        backLayout = findViewById(R.id.backLayout);
        titleName = findViewById(R.id.titleName);
        rlProcar = findViewById(R.id.rl_procar);
        zhifubaoLayout = findViewById(R.id.zhifubao_layout);
        zhifubaoImg = findViewById(R.id.zhifubao_img);
        weixinLayout = findViewById(R.id.weixin_layout);
        weixinImg = findViewById(R.id.weixin_img);
        iv = findViewById(R.id.iv);
        tvPayPrice = findViewById(R.id.tv_pay_price);
        btnPaySubmit = findViewById(R.id.btn_pay_submit);
        submitPaymentProtocol = new SubmitPaymentProtocol(this);
        payMentCarProtocal = new PayMentCarProtocal(this);
        payProtocol = new PayProtocol(this);
        payWeixinProtocol = new PayWeixinProtocol(this);
        payMentProtocal = new PayMentRoomProtocal(this);
        rlProcar.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProPertyPayAdapter(this, list);
        rlProcar.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        backLayout.setOnClickListener(this);
        zhifubaoLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        btnPaySubmit.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // The is extra defaults to true, so a missing extra takes the property-fee path;
        // PropertyCarActivity sends true for the room row and false for parking rows.
        if (getIntent().getBooleanExtra("is", true)) {
            titleName.setText("物业费");
            iv.setImageResource(R.mipmap.propertycarbg);
        } else {
            titleName.setText("车位费");
            iv.setImageResource(R.mipmap.propertycarbg_car);
        }
        showLoading();
        if (getIntent().getBooleanExtra("is", true)) {
            // The id extra is the room id or the parking-space id of the tapped row; the answer
            // comes back as a PayMentEvent or a PayMentCarEvent.
            payMentProtocal.execute(getIntent().getStringExtra("id"));
        } else {
            payMentCarProtocal.execute(getIntent().getStringExtra("id"));
        }
    }


    /**
     * 支付
     */
    private void toSubmit() {
        // Uses selectCarModel only when paymentType is PAYMENT_CAR, otherwise selectRoomModel,
        // which both package handlers and row taps set.
        RoomModel roomModel = selectRoomModel;
        if (paymentType == PAYMENT_CAR) {
            //车位费类型时付款使用车位费套餐实例
            roomModel = selectCarModel;
        }
        if (roomModel == null) {
            showToast("请选择缴费套餐");
            return;
        }

        // The chosen method's client app is checked before any request, so a missing app stops
        // here without creating an order.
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

        showLoading();
        String roomId = roomModel.getRoomId();
        String combiId = roomModel.getItemId();
        // The raw package price goes to the server, not the yuan value shown: a price of 12000 is
        // sent as 12000, while the screen is fed 12000 / 100.0 = 120.0.
        double price = roomModel.getPrice();
        String payMentId = roomModel.getDanYuanId();
        // The xqid extra is the community id passed from PropertyCarActivity; the new order id
        // returns as a SubmitPaymentEvent.
        submitPaymentProtocol.execute(roomId, combiId, price, getIntent().getStringExtra("xqid"), payMentId);
    }


    /**
     * 支付结果
     *
     * @param state
     */
    private void toPayResult(int state) {
        PayResultModel model = new PayResultModel();
        model.setShopType(1);//固定传1
        model.setOrderId(orderId);
        // divide holds the amount last set by setPrice, which is the price of the currently
        // selected package.
        model.setMoney(divide + "");
        if (payWay == PayUtils.WAY_ALIPAY) {
            model.setPayType("支付宝");
        } else if (payWay == PayUtils.WAY_WEIXIN) {
            model.setPayType("微信");
        }
        model.setState(state);
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("param", model);
        intent.putExtra("is", getIntent().getBooleanExtra("is", true));
        if (state == 1) {
            model.setTitle("订单支付成功");
            ToastUtils.show("支付成功");
            // PropertyCarActivity listens for this exact string and reloads its rows.
            EventBus.getDefault().post("订单支付成功");
            intent.putExtra("success", true);
        } else {
            intent.putExtra("success", false);
            model.setTitle("订单支付失败");
            ToastUtils.show("支付失败");
        }
        startActivity(intent);
        finish();
    }

    /**
     * 设置价格
     *
     * @param price
     */
    private void setPrice(double price) {
        // Callers pass the package price divided by 100, so a price of 12345 arrives as 123.45;
        // format1 then rounds the stored result to two decimals for display.
        divide = BigDecimalUtils.price(price);
        tvPayPrice.setText(format1(divide) + "元");
    }

    /**
     * 物业费套餐集合
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayMentEvent event) {
        // Property-fee packages: replaces the rows, checks and selects the first package and shows
        // its price. An empty list leaves the previous selection and price as they were.
        dismissLoading();
        list.clear();

        list.addAll(event.getData());
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Example: packages priced 12000 and 24000 make the first one selectRoomModel,
                // pass 120.0 to setPrice and uncheck the second.
                if (i == 0) {
                    selectRoomModel = list.get(i);
                    setPrice(selectRoomModel.getPrice() / 100.0);
                    list.get(i).setSelected(true);
                    list.get(i).setIscheck(true);
                } else {
                    list.get(i).setSelected(false);
                    list.get(i).setIscheck(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 车位费套餐集合
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayMentCarEvent event) {
        dismissLoading();
        // Unlike the property handler, a null package list returns early and keeps the current
        // rows and selection.
        if (event.getData() == null) {
            return;
        }
        list.clear();

        list.addAll(event.getData());
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    // The parking package is stored in selectRoomModel, the field toSubmit reads
                    // while paymentType is PAYMENT_ROOM.
                    selectRoomModel = list.get(i);
                    setPrice(selectRoomModel.getPrice() / 100.0);
                    list.get(i).setSelected(true);
                    list.get(i).setIscheck(true);
                } else {
                    list.get(i).setSelected(false);
                    list.get(i).setIscheck(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * 成功下单返回
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SubmitPaymentEvent event) {
        dismissLoading();
        // An empty id ends the flow with a toast. Otherwise the id is saved for the result screen
        // and used to request Alipay or WeChat payment data, depending on payWay at this moment.
        String orderId = event.getData();
        if (TextUtils.isEmpty(orderId)) {
            showToast("支付失败");
            return;
        }
        this.orderId = orderId;
        if (payWay == PayUtils.WAY_ALIPAY) {
            payProtocol.execute(orderId);
        } else {
            payWeixinProtocol.execute(orderId);
        }
    }

    /**
     * 收到字符串事件时关闭加载框
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Any String posted on the bus closes the loading dialog, including the success string
        // toPayResult posts.
        dismissLoading();
    }

    /**
     * 支付宝返回
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayEvent event) {
        PayModel data = event.getData();
        // The body string goes to the Alipay SDK through PayUtils, whose outcome comes back
        // through paySuccess, payFailed or payLoading.
        if (data != null) {
            getAliPay(data.getBody());
        }
    }


    /**
     * 微信返回
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayWeixinEvent event) {
        WXPayResultBean weixinPayBean = new WXPayResultBean();
        weixinPayBean.setAppid("WECHAT_APP_ID");
        weixinPayBean.setPackageX("Sign=WXPay");
        weixinPayBean.setSign(event.getData().getSign());
        weixinPayBean.setNoncestr(event.getData().getNonce_str());
        // The timestamp is in seconds: 12345678 ms becomes 12345.
        weixinPayBean.setTimestamp(System.currentTimeMillis() / 1000 + "");
        weixinPayBean.setPrepayid(event.getData().getPrepay_id());
        weixinPayBean.setPartnerid(event.getData().getMch_id());
        getWXPay(weixinPayBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeixinPayEvent event) {
        // WeChat status 0 maps to state 1 (success); any other status is passed on as it is, so
        // toPayResult shows failure unless that status is 1.
        if (event.getPayStatus() == 0) {
            toPayResult(1);
        } else {
            toPayResult(event.getPayStatus());
        }
    }


    /**
     * 支付宝调起
     *
     * @param pay
     */
    private void getAliPay(String pay) {
        PayUtils.aliPay(this, pay, this);
    }

    /**
     * 微信调起
     *
     * @param data
     */
    private void getWXPay(WXPayResultBean data) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(data.getAppid());
        // The request is filled and sent on a new thread; the outcome is handled in
        // onEvent(WeixinPayEvent).
        Runnable payRunnable = () -> {
            PayReq req = new PayReq();
            req.appId = data.getAppid();//微信appid
            req.partnerId = data.getPartnerid();//商户号
            req.prepayId = data.getPrepayid();//预支付交易会话ID
            req.packageValue = data.getPackageX();//扩展字段,这里固定填写Sign=WXPay
            req.nonceStr = data.getNoncestr();//随机字符串
            req.timeStamp = data.getTimestamp() + "";//时间戳
            // The TreeMap keeps the six keys in ascending order for genAppSign. req.sign comes
            // from this computation, not from the sign stored on the bean.
            final TreeMap<String, String> parameters = new TreeMap<>();
            parameters.put("appid", req.appId);
            parameters.put("partnerid", req.partnerId);
            parameters.put("noncestr", req.nonceStr);
            parameters.put("package", req.packageValue);
            parameters.put("prepayid", req.prepayId);
            parameters.put("timestamp", req.timeStamp);
            String sign = WeiXinPayUtils.genAppSign(parameters);
            req.sign = sign;
            api.sendReq(req);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backLayout:
                finish();
                break;
            case R.id.zhifubao_layout:
                payWay = PayUtils.WAY_ALIPAY;
                zhifubaoImg.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.cb_select));
                weixinImg.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.cb_unselect));
                break;
            case R.id.weixin_layout:
                payWay = PayUtils.WAY_WEIXIN;
                zhifubaoImg.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.cb_unselect));
                weixinImg.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.cb_select));
                break;
            case R.id.btn_pay_submit:
                toSubmit();
                break;
        }
    }

    @Override
    public void paySuccess(String orderId) {
        toPayResult(1);
    }

    @Override
    public void payLoading(String desc) {
        // Shows the given text and closes the screen without opening the result screen.
        closeActivity(desc);
    }

    @Override
    public void payFailed(String code) {
        toPayResult(0);
    }

    private void closeActivity(String desc) {
        ToastUtil.showToast(this, desc);
        finish();
    }

    private String format1(double value) {
        // new BigDecimal(double) takes the double's exact binary value, which is then rounded to
        // two places half-up; for example, 123.456 gives "123.46".
        BigDecimal bd = new BigDecimal(value);
        BigDecimal bd1 = bd.setScale(2, RoundingMode.HALF_UP);
        return bd1.toString();
    }

    @Override
    public void itemClickListener(View v, int postion) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIscheck(false);
        }

        selectRoomModel = list.get(postion);
        list.get(postion).setIscheck(true);
        setPrice(list.get(postion).getPrice() / 100.0);
        adapter.notifyDataSetChanged();

    }
}
