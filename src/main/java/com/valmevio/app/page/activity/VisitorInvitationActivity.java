/*
 * Shows the visitor record list as a single-tab ViewPager page holding one VisitorListFrg. The
 * titles and list arrays are passed together to VisitFragmentAdapter, which supplies the pages.
 * The TabLayout is then bound to the pager. Tapping back closes the screen at once, with no
 * confirmation popup.
 */
package com.valmevio.app.page.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.base.BaseFragment;
import com.valmevio.app.event.UpdateApkEvent;
import com.valmevio.app.page.adapter.VisitFragmentAdapter;
import com.valmevio.app.page.fragment.VisitorListFrg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VisitorInvitationActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout backLayout;
    private ImageView titleBack;
    private TextView titleName;


    /**
     * Each title must line up, by index, with the fragment at the same position in list.
     */
    private String titles[] = {"访客记录"};
    private List<BaseFragment> list;
    private TabLayout tabsVisitor;
    private ViewPager vpVisitor;
    private VisitFragmentAdapter fragmentAdapter;

    @Override
    public void setContentView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.activity_visitor_invitation);
        initTitle("访客信息");
    }

    @Override
    public void initViews(View rootView) {
        // This screen registers with the app's activity list in initViews, not in setContentView.
        App.getInstance().addActivity(this);

        backLayout = findViewById(R.id.backLayout);
        titleBack = findViewById(R.id.titleBack);
        titleName = findViewById(R.id.titleName);

        tabsVisitor = findViewById(R.id.tabs_visitor);
        vpVisitor = findViewById(R.id.vp_visitor);


    }

    @Override
    public void initListeners() {
        backLayout.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateApkEvent event){

    }

    @Override
    public void initData() {

        list = new ArrayList<>();
        list.add(new VisitorListFrg());


        // setupWithViewPager below rebuilds the tabs from the adapter's page titles, so the
        // displayed tab text comes from the adapter.
        for (int i = 0;i<titles.length;i++){
            tabsVisitor.addTab(tabsVisitor.newTab().setText(titles[i]));
        }

        fragmentAdapter = new VisitFragmentAdapter(getSupportFragmentManager(),titles,list);

        vpVisitor.setAdapter(fragmentAdapter);
        tabsVisitor.setupWithViewPager(vpVisitor);
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen directly, unlike the visit create and edit screens.
        if (v==backLayout){
            finish();
        }
    }
}
