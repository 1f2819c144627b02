/*
 * Binds a phone number to an account: the user asks for an SMS code, types it, and sends both
 * through BindProtocal. VerifyCodeTimer posts countdown messages to the main-thread handler, which
 * rewrites the code button and disables it until the countdown ends. The bind result comes back on
 * the main thread as a LoginEvent. On code 200 the user is stored in FoxCache and in App's static
 * fields, the check-mark animation plays, and an IS_OK message sent one second later finishes the
 * activity.
 */
package com.valmevio.app.page.activity.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.LoginEvent;
import com.valmevio.app.event.VerifcationEvent;
import com.valmevio.app.model.User;
import com.valmevio.app.protocol.BindProtocal;
import com.valmevio.app.protocol.VerifcationProtocal;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.util.Logger;
import com.valmevio.app.utils.ToastUtil;
import com.valmevio.app.utils.VerifyCodeTimer;
import com.valmevio.app.widget.DrawHookView;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindPhoneNumAct extends BaseActivity implements View.OnClickListener {

    public static final String TAG = BindPhoneNumAct.class.getName();

    private DrawHookView okView;
    private RelativeLayout tipsOK;
    /**
     * The handler tests IS_OK before the timer codes, so a timer message with this same value
     * would be taken as a request to close the screen.
     */
    private static final int IS_OK = 0x001;
    private BindProtocal bindProtocal;
    private VerifcationProtocal verifcationProtocal;
    private EditText phoneNumber;
    /**
     * Set up as a field, so it already exists when initViews passes it to VerifyCodeTimer. It is
     * bound to the main looper, so countdown and delayed messages are handled on the UI thread.
     */
    private RegisterActivityHandler handler = new RegisterActivityHandler(this, Looper.getMainLooper());
    private EditText verificationEt;
    private TextView getCodeButton;
    private VerifyCodeTimer codeTimer;

    @Override
    public void setContentView() {
        setContentView(R.layout.bind_phone_act);
    }

    @Override
    public void initViews(View view) {
        okView = (DrawHookView) findViewById(R.id.drawhook);
        tipsOK = (RelativeLayout) findViewById(R.id.tips_ok);
        phoneNumber = (EditText) findViewById(R.id.phone_number_et);
        verificationEt = (EditText) findViewById(R.id.verifyCode);
        getCodeButton = (TextView) findViewById(R.id.get_verification);
        // 60000 ms total at 1000 ms steps gives a sixty-step countdown, and every step is
        // delivered to handler.
        codeTimer = new VerifyCodeTimer(60000, 1000, handler);

    }

    @Override
    public void initListeners() {
        getCodeButton.setOnClickListener(this);
        findViewById(R.id.login_bt).setOnClickListener(this);
    }

    @Override
    public void initData() {
        bindProtocal = new BindProtocal(this);
        verifcationProtocal = new VerifcationProtocal(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_verification:
                // The countdown starts before the request goes out. The phone is only trimmed, so
                // whatever remains, even an empty string, is sent.
                codeTimer.start();
                String phone = phoneNumber.getText().toString().trim();
                verifcationProtocal.execute(phone);
                break;
            case R.id.login_bt:
                String phone2 = phoneNumber.getText().toString().trim();
                String verifyCode = verificationEt.getText().toString().trim();
                // The result is not returned here; it arrives later as a LoginEvent handled by
                // onEvent.
                bindProtocal.execute(phone2, verifyCode, "morgan");
                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VerifcationEvent event) {
        event.getData();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        User user = event.getUser();
        // A null user ends handling without any message to the user.
        if (user == null) {
            return;
        }
        Logger.e("LoginEvent:" + user.getCode());
        // -1 and -2 share tip1, -3 shows tip2, and -200 or any unlisted code shows nothing. Only
        // 200 counts as success.
        switch (user.getCode()) {
            case -1:
            case -2:
                ToastUtil.showToast(mActivity, getResources().getString(R.string.tip1));
                break;
            case -200:
                break;
            case -3:
                ToastUtil.showToast(mActivity, getResources().getString(R.string.tip2));
                break;
            case 200: //成功登录
                showResult();
                saveInfo(user);
                // The 1000 ms delay leaves the check mark on screen for a second before the IS_OK
                // message closes the activity.
                handler.sendEmptyMessageDelayed(IS_OK, 1000);
                break;
            default:
                break;
        }
    }

    /**
     * Persists the user, then copies token, name, sex, id and the XiaoQuVo list into App's static
     * fields, where they stay for the life of the process.
     */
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

    /**
     * Handles three message codes. IS_OK closes the screen, while the timer's IN_RUNNING and
     * END_RUNNING control the code button's text and enabled state.
     */
    private class RegisterActivityHandler extends Handler {
        private WeakReference<BindPhoneNumAct> myWeakPeference;

        private RegisterActivityHandler(BindPhoneNumAct activity, Looper looper) {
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
                // The button becomes clickable again and shows the final text the timer put in
                // obj.
                getCodeButton.setEnabled(true);
                getCodeButton.setText(msg.obj.toString());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled before the base teardown. The field is then nulled, so
        // nothing may use codeTimer after onDestroy.
        codeTimer.cancel();
        codeTimer = null;
        super.onDestroy();
    }
}
