package com.valmevio.app.page.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.base.BaseFragment;
import com.valmevio.app.event.BLEStatusEvent;
import com.valmevio.app.model.BleSearchBean;
import com.valmevio.app.page.fragment.FragmentFactory;
import com.valmevio.app.receiver.BroadcastService;
import com.valmevio.app.service.OpenElevatorService;
import com.valmevio.app.utils.BleSearchUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main window: two bottom tabs, the home page and the mine page, whose fragments come from
 * FragmentFactory. Started after login (extra "islogin") and by the screens that return home.
 */
public class HomeAct extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /** Mirrors the "isshowmore" setting; UserActivity writes both. */
    public static boolean isShowMore;
    /** Id of the community selected on the home page; VisitCreateFrg sends it. */
    public static String xiaoquid;

    private RadioGroup tabs;
    private Fragment current;

    @Override
    public void setContentView() {
        // The pages draw their own title bars under a transparent status bar.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        setContentView(R.layout.activity_home);
    }

    @Override
    public void initViews(View view) {
        App.getInstance().addActivity(this);
        tabs = findViewById(R.id.home_tabs);
    }

    @Override
    public void initListeners() {
        tabs.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        showPage(FragmentFactory.MAINPAGE_FRAGMENT);
        // The BLE scan runs from here on; every door and elevator feature reads its results.
        BleSearchUtil.StartScan();
    }

    /** Back in front: the background door opener stops. */
    @Override
    protected void onStart() {
        super.onStart();
        stopService(new Intent(this, OpenElevatorService.class));
    }

    /** Gone to the background (not closed): BroadcastService starts the door opener. */
    @Override
    protected void onStop() {
        super.onStop();
        if (!isFinishing()) {
            sendBroadcast(new Intent(this, BroadcastService.class));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Screens that return to the main window land on the home page.
        tabs.check(R.id.tab_home);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        showPage(checkedId == R.id.tab_mine ? FragmentFactory.MINE_FRAGMENT : FragmentFactory.MAINPAGE_FRAGMENT);
    }

    /**
     * Shows the page of the given FragmentFactory position and hides the one shown before; each
     * page is added once and then kept.
     */
    private void showPage(int position) {
        BaseFragment page = FragmentFactory.createFragment(position);
        if (page == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (page.isAdded()) {
            transaction.show(page);
        } else {
            transaction.add(R.id.home_content, page);
        }
        transaction.commitAllowingStateLoss();
        current = page;
    }

    /** Keeps the latest scan of each device in BleSearchUtil.deviceMap, which the home page's one-tap pass reads. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleSearchBean bean) {
        if (bean.getBleName() != null) {
            BleSearchUtil.deviceMap.put(bean.getBleName(), bean);
        }
    }

    /** Bluetooth turned on starts the scan again; turned off ends it, so the next start is not skipped. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BLEStatusEvent event) {
        if (event.isIspoen()) {
            BleSearchUtil.StartScan();
        } else {
            BleSearchUtil.StopScan();
        }
    }
}
