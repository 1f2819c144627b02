/*
 * Inflates activity_go_through through data binding and registers the activity as the click
 * listener of the layout's button. The click handler and the String event subscriber have empty
 * bodies.
 */
package com.valmevio.app.page.activity.mainfunction;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.databinding.ActivityGoThroughBinding;
import com.valmevio.app.protocol.AddVisitorRecordProtocol;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoThroughAct extends BaseActivity implements View.OnClickListener {
    private ActivityGoThroughBinding binding;
    private AddVisitorRecordProtocol addVisitorRecordProtocol;

    @Override
    public void setContentView() {
        // DataBindingUtil.setContentView sets the layout and returns its binding, which
        // initListeners reads, so this must run before initListeners.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_go_through);

    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void initListeners() {
        binding.button.setOnClickListener(this);

    }

    @Override
    public void initData() {
        addVisitorRecordProtocol = new AddVisitorRecordProtocol(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {

    }

    @Override
    public void onClick(View view) {

    }
}
