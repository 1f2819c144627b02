package com.valmevio.app.page.activity.mainfunction;

import android.view.View;

import com.valmevio.app.base.BaseActivity;

/**
 * 最新消息界面
 */
public class NewInfoAct extends BaseActivity {

    @Override
    public void setContentView() {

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
}
