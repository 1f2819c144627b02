/*
 * Shows the outcome of a payment. The "success" boolean sets the status text and icon, and a
 * PayResultModel under "param" gives the title, amount, pay method and result image. Its two
 * buttons open the matching order details page by shop type, or return to HomeAct; each closes
 * this page.
 */
package com.valmevio.app.page.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.gyf.immersionbar.ImmersionBar;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.databinding.ActivityPayResultBinding;
import com.valmevio.app.model.PayResultModel;
import com.valmevio.app.page.activity.mine.PropertyOrderDetailsActivity;
import com.valmevio.app.page.activity.mine.ShopOrderDetailsActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayResultActivity extends BaseActivity implements View.OnClickListener {

    private ActivityPayResultBinding binding;
    private PayResultModel model;
    private String orderId;
    private TextView tvStatus;
    private TextView tvSuccess;
    /**
     * OrderDetailAct stores its model under this same "param" key.
     */
    public final static String PAY_RESULT_PARAM = "param";

    @Override
    public void setContentView() {
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pay_result);
    }

    @Override
    public void initViews(View view) {
        App.getInstance().addActivity(this);
        tvStatus = findViewById(R.id.tv_status);
        tvSuccess = findViewById(R.id.tv_success);
    }

    @Override
    public void initListeners() {
        binding.orderButton.setOnClickListener(this);
        binding.returnMainButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Defaults to failure when the extra is missing. It drives the text and icon only; the
        // image below follows model.getState() separately.
        boolean succcess = getIntent().getBooleanExtra("success", false);

        if (succcess) {
            tvSuccess.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.pay_success), null, null, null);
            tvSuccess.setText("支付成功！");
            // The "is" extra picks the fee wording and defaults to true, giving the property-fee
            // text.
            tvStatus.setText("您的" + (getIntent().getBooleanExtra("is", true) ? "物业费" : "车位费") + "用已续期，感谢继续使用我们的服务！缴费记录请到个人中心-缴费订单查看");
        } else {
            tvSuccess.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.pay_fail), null, null, null);
            tvSuccess.setText("支付失败！");
            tvStatus.setText("您的" + (getIntent().getBooleanExtra("is", true) ? "物业费" : "车位费") + "订单支付失败，请查看详细信息！");
        }
        tvSuccess.setCompoundDrawablePadding(8);

        // The model must be present, since its title, order id, money and state are read right
        // away.
        model = (PayResultModel) getIntent().getSerializableExtra(PAY_RESULT_PARAM);
        initTitle(model.getTitle());
        orderId = model.getOrderId();
        binding.payMoneyTextView.setText("¥" + model.getMoney());
        int state = model.getState();
        // States other than 0 and 1 leave the image unchanged.
        if (state == 0) {
            binding.payResultImageView.setImageResource(R.drawable.pay_result_error);
        } else if (state == 1) {
            binding.payResultImageView.setImageResource(R.drawable.pay_result_success);
        }
        String payType = model.getPayType();
        binding.payWayTextView.setText(payType);
    }

    /**
     * Strings posted on the bus are received here and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        Intent postcard;

        switch (v.getId()) {
            case R.id.orderButton:
                intent = null;
                // Shop type 0 opens shop order details and 1 opens property order details; any
                // other value makes the button do nothing.
                if (model.getShopType() == 0) {
                    intent = new Intent(this, ShopOrderDetailsActivity.class);
                } else if (model.getShopType() == 1) {
                    intent = new Intent(this, PropertyOrderDetailsActivity.class);
                }
                if (intent == null) {
                    return;
                }
                intent.putExtra("orderId", orderId);
                // The state becomes the string "1" for success and "0" otherwise.
                intent.putExtra("payStatus", model.getState() == 1 ? "1" : "0");
                startActivity(intent);
                finish();
                break;
            case R.id.returnMainButton:
                postcard = new Intent(this, HomeAct.class);
                // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing HomeAct in the task
                // and brings it to the front.
                postcard.setFlags(  Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(postcard);
                finish();
                break;
        }
    }
}
