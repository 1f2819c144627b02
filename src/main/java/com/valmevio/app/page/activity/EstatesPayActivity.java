/*
 * Shows an order form for one service item whose name, image URL, customer contact, description,
 * star level and price in cents all arrive as intent extras, and lets the customer change the
 * quantity before paying. Quantity changes from AddRemoveView recompute the red total line from
 * the unit price times the count. Tapping the pay image shows a loading indicator and hands the
 * item id, count, contact fields and remark to EstatesPayProtocol. The outcome comes back as a
 * String event, which hides the loading indicator and closes the screen only when it reports
 * success.
 */
package com.valmevio.app.page.activity;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.protocol.EstatesPayProtocol;
import com.valmevio.app.widget.AddRemoveView;
import com.valmevio.app.widget.StarView;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EstatesPayActivity extends BaseActivity implements View.OnClickListener , AddRemoveView.onAddOrSubtractClickListener {

    private RelativeLayout title;
    private ImageView titleBack;
    private TextView tvPayName;
    private TextView tvPayPhone;
    private TextView tvPayAddress;
    private ImageView ivEstrates;
    private TextView tvEstratesName;
    private TextView tvEstratesMark;
    private StarView tvEstratesStar;
    private TextView tvEstratesPrice;
    private ImageView tvEstratesPay;
    private EditText etPayRemark;
    private AddRemoveView arvEstate;
    private TextView tvPay;

    /**
     * Created once in initData and used by each pay click to submit the order.
     */
    private EstatesPayProtocol protocol;

    @Override
    public void setContentView() {
        // Colours the status bar with the goods background and keeps light status icons, before
        // the layout is inflated.
        ImmersionBar.with(this)
                .statusBarColor(R.color.goods_bg)
                .statusBarDarkFont(false)
                .init();
        setContentView(R.layout.activity_estates_pay);
    }

    @Override
    public void initViews(View view) {
        // Registers this screen in the application-wide activity list held by App.
        App.getInstance().addActivity(this);
        title = (RelativeLayout) findViewById(R.id.title);
        titleBack = (ImageView) findViewById(R.id.titleBack);
        tvPayName = (TextView) findViewById(R.id.tv_pay_name);
        tvPayPhone = (TextView) findViewById(R.id.tv_pay_phone);
        tvPayAddress = (TextView) findViewById(R.id.tv_pay_address);
        ivEstrates = (ImageView) findViewById(R.id.iv_estrates);
        tvEstratesName = (TextView) findViewById(R.id.tv_estrates_name);
        tvEstratesMark = (TextView) findViewById(R.id.tv_estrates_mark);
        tvEstratesStar = (StarView) findViewById(R.id.tv_estrates_star);
        tvEstratesPrice = (TextView) findViewById(R.id.tv_estrates_price);
        arvEstate = (AddRemoveView) findViewById(R.id.arv_estate);
        etPayRemark = (EditText) findViewById(R.id.et_pay_remark);
        tvEstratesPay = (ImageView) findViewById(R.id.tv_estrates_pay);
        tvPay = (TextView) findViewById(R.id.tv_pay);

    }

    @Override
    public void initListeners() {
        titleBack.setOnClickListener(this);
        tvEstratesPay.setOnClickListener(this);
        // Quantity changes reach this activity through AddOrSubtractClickListener.
        arvEstate.setOnAddOrSubtractClickListener(this);
    }

    @Override
    public void initData() {
        protocol = new EstatesPayProtocol(this);
        tvEstratesName.setText(getIntent().getStringExtra("name"));

        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.estrate);
        options.placeholder(R.mipmap.estrate);
        Glide.with(this).load(getIntent().getStringExtra("url")).apply(options).into(ivEstrates);

        tvPayName.setText(getIntent().getStringExtra("username"));
        tvPayPhone.setText(getIntent().getStringExtra("userphone"));
        tvPayAddress.setText(getIntent().getStringExtra("useraddress"));

        // An empty info extra falls back to a default line saying staff will phone after booking
        // and serve on site.
        tvEstratesMark.setText(getIntent().getStringExtra("info").equals("")? "预约后电话联系，上门服务" : getIntent().getStringExtra("info"));
        // The star level defaults to 5 when the lv extra is absent.
        tvEstratesStar.StarVisibility(getIntent().getIntExtra("lv",5));
        // Price extras are integers in cents: 1999 becomes 19.99 and shows as ¥ 19.99元, and a
        // missing price shows 0.00.
        tvEstratesPrice.setText("¥ " + new DecimalFormat("0.00").format(((double) getIntent().getIntExtra("price", 0)) / 100) + "元");

        // API 24 and later use the fromHtml overload that takes flags, and older versions only
        // have the single-argument form. This first summary fixes the quantity at one, so the
        // total equals the unit price.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvPay.setText(Html.fromHtml("共1件，合计：<font color='#FF0000'>" + new DecimalFormat("0.00").format(((double) getIntent().getIntExtra("price", 0)) / 100) + "</font>", Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvPay.setText(Html.fromHtml("共1件，合计：<font color='#FF0000'>" + new DecimalFormat("0.00").format(((double) getIntent().getIntExtra("price", 0)) / 100) + "</font>"));
        }

    }

    /**
     * Runs on the main thread. Every String event hides the loading indicator, but only text
     * containing the word for success shows the order-placed toast and closes the screen;
     * otherwise the form stays open so the customer can try again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        dismissLoading();
        if (event.contains("成功")) {
            ToastUtils.show("下单成功");
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBack:
                finish();
                break;
            // The contact fields are read back from their TextViews and trimmed, then passed with
            // the current count and the id extra in the order EstatesPayProtocol.execute takes
            // them.
            case R.id.tv_estrates_pay:
                showLoading();
                protocol.execute(getIntent().getStringExtra("id"), arvEstate.getCount(), tvPayName.getText().toString().trim(), tvPayPhone.getText().toString().trim(), tvPayAddress.getText().toString().trim(), etPayRemark.getText().toString().trim());
                break;
        }
    }

    /**
     * Rebuilds the summary from the current count. With a unit price of 1999 cents and a count of
     * 3, 19.99 × 3 gives 59.97, so the line reads 共3件，合计：59.97.
     */
    @Override
    public void AddOrSubtractClickListener(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvPay.setText(Html.fromHtml("共" + arvEstate.getCount() + "件，合计：<font color='#FF0000'>" + new DecimalFormat("0.00").format((((double) getIntent().getIntExtra("price", 0)) / 100) * arvEstate.getCount()) + "</font>", Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvPay.setText(Html.fromHtml("共" + arvEstate.getCount() + "件，合计：<font color='#FF0000'>" + new DecimalFormat("0.00").format((((double) getIntent().getIntExtra("price", 0)) / 100) * arvEstate.getCount()) + "</font>"));
        }
    }
}
