/*
 * Shows one property fee order fetched by id and lets the user cancel it or pay it through Alipay
 * or WeChat. initData requests the details with the intent's "orderId". The
 * PropertyOrderDetailsEvent handler fills the views and stores the order id returned by the
 * server, which the pay requests use. The chosen method is kept in payWay, toggled by the two
 * option rows and read by toPay. Pay replies start the Alipay SDK through PayUtils or build and
 * send a WeChat PayReq, and every payment result or cancel reply ends with a toast and finish.
 */
package com.valmevio.app.page.activity.mine;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.databinding.ActivityPropertyOrderDetailsBinding;
import com.valmevio.app.event.CancelOrderEvent;
import com.valmevio.app.event.PayEvent;
import com.valmevio.app.event.PayWeixinEvent;
import com.valmevio.app.event.PropertyOrderDetailsEvent;
import com.valmevio.app.event.WeixinPayEvent;
import com.valmevio.app.model.HomeInfoModel;
import com.valmevio.app.model.PayModel;
import com.valmevio.app.model.WXPayResultBean;
import com.valmevio.app.payment.PayUtils;
import com.valmevio.app.protocol.CancelOrderProtocol;
import com.valmevio.app.protocol.PayProtocol;
import com.valmevio.app.protocol.PayWeixinProtocol;
import com.valmevio.app.protocol.PropertyOrderDetailsProtocol;
import com.valmevio.app.utils.BigDecimalUtils;
import com.valmevio.app.utils.ToastUtil;
import com.valmevio.app.utils.WeiXinPayUtils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PropertyOrderDetailsActivity extends BaseActivity implements View.OnClickListener, PayUtils.PayCallBack {
    /**
     * Stays Alipay until the WeChat row is tapped; only WAY_ALIPAY is tested, so any other value
     * goes to WeChat.
     */
    private int payWay = PayUtils.WAY_ALIPAY;
    private ActivityPropertyOrderDetailsBinding binding;
    private PropertyOrderDetailsProtocol propertyOrderDetailsProtocol;
    private CancelOrderProtocol cancelOrderProtocol;
    private String orderId;
    private PayProtocol payProtocol;
    private PayWeixinProtocol payWeixinProtocol;
    /**
     * The order id from the details reply, used by both pay requests; it stays null until the
     * details event arrives.
     */
    private String id;

    @Override
    public void setContentView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_property_order_details);
        initTitle(getResources().getString(R.string.title_order_detail));

    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void initListeners() {
        App.getInstance().addActivity(this);
        binding.payTextView.setOnClickListener(this);
        binding.cancelTextView.setOnClickListener(this);
        binding.zhifubaoLayout.setOnClickListener(this);
        binding.weixinLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        orderId = getIntent().getStringExtra("orderId");
        payProtocol = new PayProtocol(this);
        payWeixinProtocol = new PayWeixinProtocol(this);
        propertyOrderDetailsProtocol = new PropertyOrderDetailsProtocol(this);
        cancelOrderProtocol = new CancelOrderProtocol(this);
        // The loading indicator is dismissed when the details or cancel reply arrives.
        showLoading();
        propertyOrderDetailsProtocol.execute(orderId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Any String event is shown verbatim as a toast.
        showToast(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PropertyOrderDetailsEvent event) {
        dismissLoading();
        PropertyOrderDetailsEvent.PropertyOrderDetailsBean bean = event.getBean();
        String payDate = bean.getPayDate();
        id = bean.getId();
        String payState = bean.getPayState();
        String yingJiao = bean.getYingJiao();
        String shiJiao = bean.getShiJiao();
        PropertyOrderDetailsEvent.PayItem payItem = bean.getPayItem();
        PropertyOrderDetailsEvent.DanYuanItem danYuan = bean.getDanYuan();
        HomeInfoModel.DataBean.XiaoQuItem xiaoQu = bean.getXiaoQu();
        // The unit and building are dereferenced before the address branch, so they must be
        // present even for the parking-space form.
        PropertyOrderDetailsEvent.LouYuItem louYu = danYuan.getLouYu();
        String name = danYuan.getName();
        String louyuName = louYu.getName();
        String payStatus = null;
        binding.shopInfoNumberTextView.setText("订单编号：" + id);
        binding.shopInfoTimeTextView.setText("付款时间：" + payDate);
        // With a room number, the address reads compound, unit name, building name, room. Without
        // one, it uses the combined building-unit name and appends the parking space name when
        // that is present.
        if (event.getBean().getRoomNumber() != null) {
            binding.userAddressTextView.setText(xiaoQu.getName() + "-" + name + "-" + louyuName + (event.getBean().getRoomNumber() != null ? "-" + event.getBean().getRoomNumber() : ""));
        } else {
            binding.userAddressTextView.setText(xiaoQu.getName() + "-" + event.getBean().getLouyuDanyuanName() + (event.getBean().getCheweiName() != null ? "-" + event.getBean().getCheweiName() : ""));
        }
        // "0" shows the payment options and bottom bar, "1" shows the method from the pay item
        // type ("1" is Alipay, anything else WeChat), and "-1" shows cancelled. Any other state
        // leaves payStatus null and the visibility untouched.
        if (payState.equals("0")) {
            payStatus = "订单待支付";
            binding.shopInfoStatusTextView.setVisibility(View.GONE);
            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.llPay.setVisibility(View.VISIBLE);
        } else if (payState.equals("1")) {
            payStatus = "订单支付成功";
            binding.shopInfoStatusTextView.setVisibility(View.VISIBLE);
            binding.llPay.setVisibility(View.GONE);
            binding.shopInfoStatusTextView.setText("支付方式：" + (payItem.getType().getValue().equals("1") ? "支付宝支付" : "微信支付"));
            binding.bottomLayout.setVisibility(View.GONE);
        } else if (payState.equals("-1")) {
            payStatus = "订单已取消";
            binding.llPay.setVisibility(View.GONE);
            binding.shopInfoStatusTextView.setVisibility(View.VISIBLE);
            binding.shopInfoStatusTextView.setText("支付方式：已取消");
            binding.bottomLayout.setVisibility(View.GONE);
        }
        binding.payStateTextView.setText(payStatus);
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);//设置保留多少位小数
        // Amounts arrive as strings in cents: a shiJiao of "12345" gives 123.45 after dividing by
        // 100 and truncating to two places with ROUND_DOWN. A non-numeric string throws
        // NumberFormatException.
        binding.shopInfoMoneyTextView.setText("¥" + BigDecimalUtils.divide(Double.valueOf(shiJiao), 100).setScale(2, BigDecimal.ROUND_DOWN));
        String title = payItem.getTitle();
        binding.tancanName.setText(title);
        binding.contentTv.setText(payItem.getType().getDisplay());
        // The price per billing period: yingJiao in cents, converted the same way, followed by "/"
        // and the period's display text.
        binding.tancanPrice.setText("¥" + BigDecimalUtils.divide(Double.valueOf(yingJiao), 100).setScale(2, BigDecimal.ROUND_DOWN) + "/" + payItem.getZhouQi().getDisplay());
        binding.textViewContent.setText(payItem.getTitle());


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CancelOrderEvent cancelOrderEvent) {
        // Sets PaymentOrderActivity.isFresh, then shows the server's message and finishes,
        // whatever the cancel result was.
        PaymentOrderActivity.isFresh = true;
        dismissLoading();
        ToastUtils.show(cancelOrderEvent.getMessage());
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancelTextView:
                showLoading();
                // Cancel sends the intent's orderId, while paying sends the id taken from the
                // details reply.
                cancelOrderProtocol.execute(orderId);
                break;
            case R.id.payTextView:
                toPay();
                break;
            case R.id.weixin_layout:
                // Only the method and the radio icons change here; nothing is sent until
                // payTextView is tapped.
                payWay = PayUtils.WAY_WEIXIN;
                binding.zhifubaoImg.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.cb_unselect));
                binding.weixinImg.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.cb_select));
                break;
            case R.id.zhifubao_layout:
                payWay = PayUtils.WAY_ALIPAY;
                binding.zhifubaoImg.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.cb_select));
                binding.weixinImg.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.cb_unselect));
                break;
        }
    }

    /**
     * Sends the request that matches payWay; the reply arrives as a PayEvent or a PayWeixinEvent.
     */
    private void toPay() {
        if (payWay == PayUtils.WAY_ALIPAY) {
            payProtocol.execute(id);
        } else {
            payWeixinProtocol.execute(id);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayEvent payEvent) {
        PayModel data = payEvent.getData();
        // A reply without data is ignored, and the screen stays open.
        if (data != null) {
            getAliPay(data.getBody());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayWeixinEvent event) {
        // Builds the WeChat request fields from the server's prepay reply; the timestamp is the
        // device time in whole seconds.
        WXPayResultBean bean = new WXPayResultBean();
        bean.setAppid("YOUR_WECHAT_APP_ID");
        bean.setPackageX("Sign=WXPay");
        // The server's sign is kept in the bean, but getWXPay does not read it and signs the
        // request again locally.
        bean.setSign(event.getData().getSign());
        bean.setNoncestr(event.getData().getNonce_str());
        bean.setTimestamp((System.currentTimeMillis() / 1000) + "");
        bean.setPrepayid(event.getData().getPrepay_id());
        bean.setPartnerid(event.getData().getMch_id());
        getWXPay(bean);

    }

    private void getWXPay(WXPayResultBean wxPayResultBean) {
        final IWXAPI mIWXApi = WXAPIFactory.createWXAPI(this, null);
        // The API is registered with the bean's app id before any request is sent through it.
        mIWXApi.registerApp(wxPayResultBean.getAppid());
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = wxPayResultBean.getAppid();
                request.partnerId = wxPayResultBean.getPartnerid();
                request.prepayId = wxPayResultBean.getPrepayid();
                request.packageValue = wxPayResultBean.getPackageX();
                request.nonceStr = wxPayResultBean.getNoncestr();
                request.timeStamp = wxPayResultBean.getTimestamp() + "";
                // The TreeMap keeps the six fields sorted by key, which fixes the order in which
                // WeiXinPayUtils.genAppSign receives them.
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
        // The request is built and sent on a new thread, not on the main thread that delivered the
        // event.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeixinPayEvent event) {
        // Status 0 counts as success, and any other status shows failure.
        if (event.getPayStatus() == 0) {
            closeActivity("支付成功");
        } else {
            closeActivity("支付失败");
        }
    }

    private void getAliPay(String body) {
        PayUtils.aliPay(this, body, this);
    }

    @Override
    public void paySuccess(String msg) {
        closeActivity(msg);
    }

    @Override
    public void payLoading(String msg) {
        // A still-pending Alipay result also closes the screen, with the message passed by
        // PayUtils.
        closeActivity(msg);
    }

    @Override
    public void payFailed(String msg) {
        closeActivity(msg);
    }

    /**
     * Shows the toast first, then finishes; both WeChat results and every PayUtils callback end
     * here.
     */
    private void closeActivity(String msg) {
        ToastUtil.showToast(this, msg);
        finish();
    }
}
