/*
 * Shows the bind_phone_result_act layout. Every lifecycle hook and the subscriber are empty.
 */
package com.valmevio.app.page.activity.login;

import android.view.View;

import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.OrderListEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindPhoneResultAct extends BaseActivity {
    @Override
    public void setContentView() {
        setContentView(R.layout.bind_phone_result_act);
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    /**
     * Has no body, so any OrderListEvent delivered here is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderListEvent event) {

    }
}
