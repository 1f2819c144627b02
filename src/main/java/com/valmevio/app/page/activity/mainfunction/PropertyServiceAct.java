/*
 * Leaves every base-activity hook empty and declares a main-thread OrderListEvent subscriber with
 * no body, so it sets no layout and reacts to no data.
 */
package com.valmevio.app.page.activity.mainfunction;

import android.view.View;

import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.OrderListEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PropertyServiceAct extends BaseActivity {
    @Override
    public void setContentView() {

    }

    @Override
    public void initViews(View contentView) {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderListEvent event) {
    }
}
