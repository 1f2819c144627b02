/*
 * Entry screen for login. A user with cached login info goes straight to HomeAct. Anyone else logs
 * in with a phone number and SMS code, opens the WeChat path, or reads the terms pages. Both
 * request buttons accept only an 11-character number that starts with 1; login also needs a code,
 * a ticked agreement box, and has to pass a fast-click guard. Requests go out through the
 * protocols and results return as main-thread events: LoginEvent closes the loading dialog and on
 * code 200 saves the user and moves to HomeAct, and String events show as toasts.
 */
package com.valmevio.app.page.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.ToastBlackStyle;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.LoginEvent;
import com.valmevio.app.event.VerifcationEvent;
import com.valmevio.app.model.User;
import com.valmevio.app.page.activity.GoodsWebActivity;
import com.valmevio.app.page.activity.HomeAct;
import com.valmevio.app.protocol.BindProtocal;
import com.valmevio.app.protocol.VerifcationProtocal;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.util.Logger;
import com.valmevio.app.utils.NoFastClickUtils;
import com.valmevio.app.utils.VerifyCodeTimer;
import com.valmevio.app.widget.DrawHookView;
import com.valmevio.app.widget.LoadingDialog;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseLoginAct extends BaseActivity implements View.OnClickListener {

    private DrawHookView okView;
    private RelativeLayout tipsOK;
    private static final int IS_OK = 0x001;
    private BindProtocal bindProtocal;
    private VerifcationProtocal verifcationProtocal;
    private EditText phoneNumber;
    private MyHandler handler = new MyHandler(this, Looper.getMainLooper());
    private EditText verificationEt;
    private TextView getCodeButton, clauseTv, privacyTv;
    private VerifyCodeTimer codeTimer;
    private CheckBox agreeCb;
    private LoadingDialog loadingDialog;

    private static final int WECHAT_TYPE = 1;
    private static final int QQ_TYPE = 2;
    private static final int SINA_TYPE = 3;
    private static int TYPE;
    private User userLoginInfo;

    @Override
    public void setContentView() {
        // The status bar is styled before the layout is set: a white bar with dark icons.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        setContentView(R.layout.choose_login_act);
    }

    @Override
    public void initViews(View view) {
        loadingDialog = new LoadingDialog(this);
        okView = (DrawHookView) findViewById(R.id.drawhook);
        tipsOK = (RelativeLayout) findViewById(R.id.tips_ok);
        phoneNumber = (EditText) findViewById(R.id.phone_number_et);
        verificationEt = (EditText) findViewById(R.id.verifyCode);
        getCodeButton = (TextView) findViewById(R.id.get_verification);
        agreeCb = (CheckBox) findViewById(R.id.agree_cb);
        clauseTv = (TextView) findViewById(R.id.clause_tv);
        privacyTv = (TextView) findViewById(R.id.privacy_tv);
        // Same sixty-step, one-second countdown as the bind screen, delivered to MyHandler.
        codeTimer = new VerifyCodeTimer(60000, 1000, handler);

        // Any cached login info, whatever it contains, counts as logged in: HomeAct opens and this
        // screen finishes without showing the form.
        userLoginInfo = FoxCache.getUserLoginInfo(this);
        if (userLoginInfo != null) {
            toActivity(HomeAct.class);
            finish();
        }
    }

    @Override
    public void initListeners() {
        getCodeButton.setOnClickListener(this);
        findViewById(R.id.wechat_login).setOnClickListener(this);
        findViewById(R.id.login_bt).setOnClickListener(this);
        findViewById(R.id.clause_tv).setOnClickListener(this);
        privacyTv.setOnClickListener(this);
        agreeCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                agreeCb.setChecked(true);
            } else {
                agreeCb.setChecked(false);
            }
        });
    }

    @Override
    public void initData() {
        verifcationProtocal = new VerifcationProtocal(this);
        bindProtocal = new BindProtocal(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_verification:
                String phone = phoneNumber.getText().toString().trim();
                // Accepts input such as 13800138000: it must be non-empty, exactly 11 characters
                // long, and start with 1. The other characters are not checked. The timer starts
                // only after the request has been sent.
                if (!TextUtils.isEmpty(phone) && phone.length() == 11 && phone.startsWith("1")) {
                    verifcationProtocal.execute(phone);
                    codeTimer.start();
                } else {
                    showToast("请输入正确的手机号码");
                }

                break;
            case R.id.login_bt:
                // The fast-click check runs first, so a quick second tap returns before any
                // validation or request. The toast style is set just before that message.
                if (NoFastClickUtils.isFastClick()) {
                    ToastUtils.initStyle(new ToastBlackStyle(getApplication()));
                    ToastUtils.show("速度太快了，休息一会儿");
                    return;
                }
                String phone2 = phoneNumber.getText().toString().trim();
                String verifyCode = verificationEt.getText().toString().trim();
                // Checks run in this order: phone format, then empty code, then agreement. Each
                // failure produces exactly one toast, and the dialog and request happen only when
                // all three pass.
                if (!TextUtils.isEmpty(phone2) && phone2.length() == 11 && phone2.startsWith("1")) {
                    if (TextUtils.isEmpty(verifyCode)) {
                        ToastUtils.show(getResources().getString(R.string.tip4));
                    } else if (!agreeCb.isChecked()) {
                        ToastUtils.show("请同意服务条款和隐私条款");
                    } else {
                        // The dialog stays open until a LoginEvent arrives, because onEvent is
                        // what dismisses it.
                        loadingDialog.show();
                        bindProtocal.execute(phone2, verifyCode, "morgan");
                    }
                } else {
                    showToast("请输入正确的手机号码");
                }
                break;
            case R.id.clause_tv:
                // Both terms links open GoodsWebActivity with the page address in the url extra
                // and a title in the name extra.
                Intent intent1 = new Intent(ChooseLoginAct.this, GoodsWebActivity.class);
                intent1.putExtra("url", "http://app.estate-portal.example/agreement/userAgreement.html");
                intent1.putExtra("name", "服务条款");
                startActivity(intent1);
                break;
            case R.id.privacy_tv:
                Intent intent2 = new Intent(ChooseLoginAct.this, GoodsWebActivity.class);
                intent2.putExtra("url", "http://app.estate-portal.example/agreement/userPrivacy.html");
                intent2.putExtra("name", "隐私条款");
                startActivity(intent2);
                break;
            case R.id.wechat_login: //微信
                // Only opens WechatLoginSceussAct; no login request is made from this screen.
                startActivity(new Intent(ChooseLoginAct.this, WechatLoginSceussAct.class));
                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // The dialog is dismissed before the null check, so it closes for every event, including
        // one without a user.
        loadingDialog.dismiss();
        if (event.getUser() == null) {
            return;
        }
        User user = event.getUser();
        Logger.e("LoginEvent:" + user.getCode());
        // Maps codes the same way as the bind screen: -1 and -2 share tip1, -3 shows tip2, and
        // -200 or unknown codes show nothing.
        switch (user.getCode()) {
            case -1:
            case -2:
                ToastUtils.show(getResources().getString(R.string.tip1));
                break;
            case -200:
                break;
            case -3:
                ToastUtils.show(getResources().getString(R.string.tip2));
                break;
            case 200: //成功登录
                // On success the user is saved first, then the check mark is shown and IS_OK is
                // queued for one second later. HomeAct is started with islogin set to true, and
                // this screen finishes at once.
                saveInfo(user);
                showResult();
                handler.sendEmptyMessageDelayed(IS_OK, 1000);
                Intent intent = new Intent(this, HomeAct.class);
                intent.putExtra("islogin", true);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    private void saveInfo(User user) {
        FoxCache.setUserLoginInfo(getApplicationContext(), user);
        App.token = user.getToken();
        App.userName = user.getAppUserName();
        App.gender = user.getAppUserSex();
        App.userId = user.getAppUserId();
        App.xiaoQuVoLists = user.getXiaoQuVoList();
    }

    private void showResult() {
        tipsOK.setVisibility(View.VISIBLE);
        okView.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VerifcationEvent event) {
        event.getData();

    }

    /**
     * Any String event delivered here is shown as a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        showToast(msg);
    }

    /**
     * Handles the same three codes as the bind screen. IS_OK hides the code button and finishes,
     * and the timer codes update that button.
     */
    private class MyHandler extends Handler {
        private WeakReference<ChooseLoginAct> myWeakPeference;

        private MyHandler(ChooseLoginAct activity, Looper looper) {
            super(looper);
            myWeakPeference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == IS_OK) {
                getCodeButton.setVisibility(View.INVISIBLE);
                finish();
            } else if (msg.what == VerifyCodeTimer.IN_RUNNING) {
                // IN_RUNNING carries the countdown text in obj. The button stays disabled until
                // END_RUNNING enables it again.
                getCodeButton.setText(msg.obj.toString());
                getCodeButton.setEnabled(false);
            } else if (msg.what == VerifyCodeTimer.END_RUNNING) {
                getCodeButton.setEnabled(true);
                getCodeButton.setText(msg.obj.toString());
            }
        }
    }

    /**
     * The countdown is cancelled and the timer nulled before the base teardown runs.
     */
    @Override
    protected void onDestroy() {
        codeTimer.cancel();
        codeTimer = null;
        super.onDestroy();
    }
}
