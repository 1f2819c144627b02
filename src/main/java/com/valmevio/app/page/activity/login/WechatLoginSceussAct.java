/*
 * Opened from the login screen's WeChat button. It shows an immersive layout with a single button
 * that goes on to BindPhoneNumAct.
 */
package com.valmevio.app.page.activity.login;

import android.content.Intent;
import android.view.View;

import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.OrderListEvent;
import com.valmevio.app.utils.ViewUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WechatLoginSceussAct extends BaseActivity {

    @Override
    public void setContentView() {
        ViewUtils.setImmersionStateMode(this);
        setContentView(R.layout.wechat_longin_success_act);
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void initListeners() {
        findViewById(R.id.login_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling finish after startActivity removes this screen, so going back from the
                // bind screen skips it.
                Intent intent = new Intent(WechatLoginSceussAct.this, BindPhoneNumAct.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Empty subscriber, so OrderListEvent deliveries are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderListEvent event) {

    }
}
