/*
 * Shows the activity_advertisement layout and nothing more: the inherited data, view and listener
 * hooks are empty, and the OrderListEvent subscriber receives events on the main thread without
 * acting on them.
 */
package com.valmevio.app.page.activity.mainfunction;

import android.view.View;

import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.OrderListEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdvertisementActivity extends BaseActivity {
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_advertisement);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void initListeners() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderListEvent event) {
    }
}
