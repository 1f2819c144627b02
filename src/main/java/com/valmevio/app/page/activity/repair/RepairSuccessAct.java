/*
 * Confirmation screen shown after a repair request is submitted. It keeps the "repair_id" extra
 * and offers two buttons: one opens RepairDetailAct with that id, the other only closes the page.
 * Both buttons finish this screen.
 */
package com.valmevio.app.page.activity.repair;

import android.content.Intent;
import android.view.View;

import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.util.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提交报修成功
 *
 */
public class RepairSuccessAct extends BaseActivity implements View.OnClickListener {

    private String repairId;

    @Override
    public void setContentView() {
        setContentView(R.layout.repair_success_act);
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void initListeners() {
        // Registration with App and the click listeners happen here because initViews is empty.
        App.getInstance().addActivity(this);
        findViewById(R.id.repair_detail_bt).setOnClickListener(this);
        findViewById(R.id.return_bt).setOnClickListener(this);
    }

    @Override
    public void initData() {
        repairId = getIntent().getStringExtra("repair_id");
        Logger.e("startActivity_repairId:" + repairId);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String data) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.repair_detail_bt:
                // The detail page is started without requesting a result, and this screen then
                // finishes, so going back from the detail page skips it.
                Intent intent = new Intent(RepairSuccessAct.this, RepairDetailAct.class);
                intent.putExtra("repair_id", repairId);
                startActivity(intent);
                finish();
                break;
            case R.id.return_bt:
                finish();
                break;

        }
    }
}
