package com.valmevio.app.page.activity.mainfunction;

import android.view.View;

import com.valmevio.app.base.BaseActivity;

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
}
