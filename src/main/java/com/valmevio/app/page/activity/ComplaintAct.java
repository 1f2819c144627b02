package com.valmevio.app.page.activity;

import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.OrderListEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Complaints and suggestions to the property office, opened from the home page's 投诉建议 button.
 * Only its title bar is known, so that is all it shows.
 */
public class ComplaintAct extends BaseActivity {

    @Override
    public void setContentView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        setContentView(R.layout.activity_title_only);
        initTitle("投诉建议");
    }

    @Override
    public void initViews(View view) {
        App.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    /**
     * BaseActivity registers every screen with EventBus, which needs at least one @Subscribe
     * method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderListEvent event) {
    }
}
