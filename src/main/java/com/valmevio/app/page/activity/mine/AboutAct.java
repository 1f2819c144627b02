/*
 * Shows a static about screen with a white status bar, a fixed title, a hard-coded version label
 * and a back button that finishes the activity. It registers itself with the App singleton in
 * initViews. initData, initListeners and the OrderListEvent subscriber have empty bodies.
 */
package com.valmevio.app.page.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.OrderListEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutAct extends BaseActivity {
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_about);

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    public void initViews(View view) {
        App.getInstance().addActivity(AboutAct.this);
        TextView titleName = findViewById(R.id.titleName);
        TextView versionTextView = findViewById(R.id.versionTextView);
        LinearLayout llBack = findViewById(R.id.backLayout);
        titleName.setText("关于我们");
        llBack.setOnClickListener(v->{
            finish();
        });
        // The version text is a literal set here, not read from the package at run time.
        versionTextView.setText("版本号：1.2.9");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderListEvent event) {

    }
}
