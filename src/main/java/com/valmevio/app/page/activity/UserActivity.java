/*
 * Settings screen with an address-list entry, a quit button and two switches whose states are
 * saved under "isshowmore" and "isble". initData restores both switches, each defaulting to on.
 * Each toggle callback moves the switch and writes the new value back, and the more switch also
 * updates the static HomeAct.isShowMore. Quitting is posted as the string "quit" on the default
 * EventBus, and onEvent answers it by finishing this screen.
 */
package com.valmevio.app.page.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.iielse.switchbutton.SwitchView;
import com.gyf.immersionbar.ImmersionBar;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.util.ShareUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserActivity extends BaseActivity implements View.OnClickListener, SwitchView.OnStateChangedListener {
    private TextView tvUserAddress;
    private Button tvUserQuit;
    private SwitchView sw_more, sw_ble;
    private RelativeLayout rl_ble;

    @Override
    public void setContentView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        setContentView(R.layout.activity_user);
    }

    @Override
    public void initViews(View parentView) {
        initTitle("设置");
        App.getInstance().addActivity(this);
        tvUserAddress = findViewById(R.id.tv_user_address);
        tvUserQuit = findViewById(R.id.tv_user_quit);
        sw_more = findViewById(R.id.sw_more);
        sw_ble = findViewById(R.id.sw_ble);
        rl_ble = findViewById(R.id.rl_ble);
        // The Bluetooth row appears only on Android 9 (API 28, VERSION_CODES.P) and above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            rl_ble.setVisibility(View.GONE);
        } else {
            rl_ble.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListeners() {
        tvUserAddress.setOnClickListener(this);
        tvUserQuit.setOnClickListener(this);
        sw_more.setOnStateChangedListener(this);
        sw_ble.setOnStateChangedListener(this);
    }

    @Override
    public void initData() {
        // Both settings default to true when nothing has been saved yet.
        if (ShareUtils.getBoolean(this, "isshowmore", true)) {
            sw_more.setOpened(true);
        } else {
            sw_more.setOpened(false);
        }

        if (ShareUtils.getBoolean(this, "isble", true)) {
            sw_ble.setOpened(true);
        } else {
            sw_ble.setOpened(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        // Any other string on the bus is ignored.
        if (message.equals("quit")) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user_address:
                Intent intent1 = new Intent(this, AddressListAct.class);
                startActivity(intent1);
                break;
            case R.id.tv_user_quit:
                // Goes to every String subscriber on the default bus; this screen's onEvent
                // finishes it when the message arrives.
                EventBus.getDefault().post("quit");
                break;
        }
    }

    @Override
    public void toggleToOn(SwitchView view) {
        // The switch is moved by this call; the saved value and, for the more switch,
        // HomeAct.isShowMore are then set to match.
        view.toggleSwitch(true);
        if (view == sw_more) {
            HomeAct.isShowMore = true;
            ShareUtils.putBoolean(UserActivity.this, "isshowmore", true);
        }
        if (view == sw_ble) {
            ShareUtils.putBoolean(UserActivity.this, "isble", true);
        }
    }

    @Override
    public void toggleToOff(SwitchView view) {
        // Same steps as toggleToOn, with false written instead.
        view.toggleSwitch(false);
        if (view == sw_more) {
            HomeAct.isShowMore = false;
            ShareUtils.putBoolean(UserActivity.this, "isshowmore", false);
        }
        if (view == sw_ble) {
            ShareUtils.putBoolean(UserActivity.this, "isble", false);
        }
    }
}
