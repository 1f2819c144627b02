/*
 * Logs a user into the property service and, on success, opens PropertyListActivity with the
 * returned PropertyBean. A tap on the login button checks that both fields are non-empty and sends
 * them through PropertyProtocol; the reply arrives as an EventBus event on the main thread. A
 * successful login stores the user name under the "WY" key, which initViews reads back to pre-fill
 * the field. It also records the server-to-device clock offset in uptime.
 */
package com.valmevio.app.page.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.valmevio.app.App;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.PropertyEvent;
import com.valmevio.app.protocol.PropertyProtocol;
import com.valmevio.app.util.ShareUtils;
import com.valmevio.app.utils.ToastUtil;
import com.valmevio.app.widget.DrawHookView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PropertyLoginActivity extends BaseActivity implements View.OnClickListener {
    private PropertyProtocol propertyProtocol;
    private EditText phoneNumberEt;
    private TextView loginBt;
    private LinearLayout llLogin;
    private ImageView backIcon;
    private TextView tips;
    private TextView tip;
    private RelativeLayout tipsOk;
    private EditText verifyCode;
    private DrawHookView drawhook;

    /**
     * Server time minus device time in milliseconds, set on each successful login; a positive
     * value means the server clock is ahead.
     */
    public static long uptime;

    @Override
    public void setContentView() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        App.getInstance().addActivity(this);
        setContentView(R.layout.activity_property_login);
    }

    @Override
    public void initViews(View view) {
        backIcon = (ImageView) findViewById(R.id.back_icon);
        llLogin = (LinearLayout) findViewById(R.id.ll_login);
        tips = (TextView) findViewById(R.id.tips);
        phoneNumberEt = (EditText) findViewById(R.id.phone_number_et);
        tip = (TextView) findViewById(R.id.tip);
        verifyCode = (EditText) findViewById(R.id.verifyCode);
        loginBt = (TextView) findViewById(R.id.login_bt);
        tipsOk = (RelativeLayout) findViewById(R.id.tips_ok);
        drawhook = (DrawHookView) findViewById(R.id.drawhook);
        // Pre-fills the user name only when a non-empty value was saved by an earlier successful
        // login.
        if (!(ShareUtils.getString(this, "WY", "").equals(""))) {
            phoneNumberEt.setText(ShareUtils.getString(this, "WY", ""));
        }
    }

    @Override
    public void initListeners() {
        loginBt.setOnClickListener(this);
    }

    @Override
    public void initData() {
        propertyProtocol = new PropertyProtocol(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // A String event carries an error code: only "-200" maps to the wrong-credentials message,
        // and any other text is shown as a system error.
        if (event.equals("-200")) {
            ToastUtil.showToast(this, "账号密码错误");
        } else {
            ToastUtil.showToast(this, "系统错误");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PropertyEvent event) {
        if (event.getProperty().getCode() == NetWorkCode.SUCCESS) {
            ShareUtils.putString(this, "WY", phoneNumberEt.getText().toString());
            // PropertyListActivity computes the same difference from the bean itself rather than
            // reading this field.
            uptime = event.getProperty().getData().getCurrentTimeMillis() - System.currentTimeMillis();
            ToastUtils.show("登录成功");
            // The login screen finishes before the list opens, so going back from the list does
            // not return here.
            finish();
            Intent intent = new Intent(this, PropertyListActivity.class);
            intent.putExtra("PropertyBean", event.getProperty());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (event.getProperty().getCode() == -200) {
            ToastUtils.show("账号密码错误");
        } else {
            ToastUtils.show("系统错误");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_bt:
                // The checks use the trimmed text, the same text that is sent.
                if (phoneNumberEt.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请输入用户名");
                } else if (verifyCode.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请输入密码");
                } else {
                    // The reply comes back later as a PropertyEvent or a String event, both
                    // handled above.
                    propertyProtocol.execute(phoneNumberEt.getText().toString().trim(), verifyCode.getText().toString().trim());
                }
                break;
        }
    }
}
