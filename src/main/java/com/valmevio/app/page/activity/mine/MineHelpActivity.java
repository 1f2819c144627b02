/*
 * Shows a fixed help-center FAQ as an expandable list. initViews hands an empty list to a
 * MineHelpAdapter. initData then fills that list with eight collapsed question/answer entries and
 * redraws once. Tapping an entry flips its open flag and redraws the whole list. initData needs
 * the adapter that initViews creates, so it must run after initViews.
 */
package com.valmevio.app.page.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.OrderListEvent;
import com.valmevio.app.model.MineHelpModel;
import com.valmevio.app.page.adapter.MineHelpAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives item-open taps from the adapter itself, because initViews registers this activity as
 * the adapter's listener.
 */
public class MineHelpActivity extends BaseActivity implements MineHelpAdapter.onItemOpenClickLisenter {
    private LinearLayout backLayout;
    private LinearLayout textlayout;
    private ImageView titleBack;
    private TextView titleName;
    private ImageView image;
    private RecyclerView rlMineHelp;
    /**
     * Backs the adapter, and its order is the display order; it is filled only in initData.
     */
    private List<MineHelpModel> list = new ArrayList<>();
    private MineHelpAdapter adapter;
    /**
     * Scratch reference reused by the loop in initData; each pass assigns it a new object.
     */
    private MineHelpModel model;


    @Override
    public void setContentView() {
        // Sets a white status bar with dark icons before the layout is inflated.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.activity_mine_help);

        initTitle("帮助中心");

    }

    @Override
    public void initViews(View view) {
        // Registers this screen in the App-wide activity list.
        App.getInstance().addActivity(this);

        backLayout = findViewById(R.id.backLayout);
        titleBack = findViewById(R.id.titleBack);
        textlayout = findViewById(R.id.textlayout);
        image = findViewById(R.id.image);
        titleName = findViewById(R.id.titleName);
        rlMineHelp = findViewById(R.id.rl_mine_help);
        // The RecyclerView lays out no rows until it has a layout manager.
        rlMineHelp.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts over the still-empty list; rows appear only after initData adds
        // entries and notifies.
        adapter = new MineHelpAdapter(MineHelpActivity.this, list);
        rlMineHelp.setAdapter(adapter);
        // Without this registration, taps never reach itemOpenClickLisenter and no entry can
        // expand.
        adapter.setOnItemOpenClickLisenter(this);
    }

    /**
     * Left empty because the only listener is wired in initViews.
     */
    @Override
    public void initListeners() {


    }

    @Override
    public void initData() {
        // The index picks the entry's text in the switch, so the case order fixes the display
        // order. A bound above 8 would add entries whose question and answer are never set.
        for (int i = 0; i < 8; i++) {
            // A fresh object on every pass keeps the eight list slots distinct. Reusing one object
            // would make every row show the last text and share one open flag.
            model = new MineHelpModel();
            // Every entry starts collapsed, so only the questions show at first.
            model.setIsopen(false);
            switch (i){
                case 0:
                    model.setQuestion("显示”暂无小区”");
                    model.setAnswer("首先，请确保您所在的社区物业已经通过了悦宅云官方授权\n" +
                            "然后，您需要在物业备案一个业主信息，即姓名+手机号，该业主即成为本房间的户主\n" +
                            "其次，经过物业认证的户主，可在”钥匙管理”给家庭成员或亲戚朋友分配权限\n" +
                            "\n" +
                            "完成以上操作，即可显示您所在的社区\n");


                    break;
                case 1:
                    model.setQuestion("什么是业主钥匙、子业主钥匙");
                    model.setAnswer("业主钥匙：您掌管下的户主钥匙\n" +
                            "户主，即您在物业备案的那一个业主信息，一个房间只能有一个户主\n" +
                            "户主具备添加/删除子钥匙、IC卡管理的权限\n" +
                            "\n" +
                            "子业主钥匙：您被授权使用的钥匙\n" +
                            "作为家庭成员或亲戚朋友，您被户主授权使用的钥匙\n" +
                            "家庭成员没有添加/删除子钥匙、IC卡管理的权限\n");
                    break;

                case 2:
                    model.setQuestion("如何使用APP乘梯");
                    model.setAnswer("在电梯内，点击APP首页面最下方的一键通行按钮，即可点亮您所在的楼层\n" +
                            "\n" +
                            "注：\n" +
                            "1.请确保您已被物业或家庭户主授权\n" +
                            "2.请确保已准确定位到您所在的社区房间\n" +
                            "3.物业费没有到期欠费或户主授权有效期限没有到期\n" +
                            "\n" +
                            "另：\n" +
                            "如果您的手机在电梯内没有信号，请在进入电梯前打开悦宅云APP，定位到您所在的房间，然后在电梯内再次触发通行按钮即可\n");
                    break;


                case 3:
                    model.setQuestion("IC卡管理");
                    model.setAnswer("只有户主才具备IC卡管理的权限\n" +
                            "\n" +
                            "1.制卡\n" +
                            "在电梯内，户主打开APP首页面钥匙管理-所在房间-IC卡管理-点击添加IC卡，灯绿后将IC卡贴近读卡器，即可完成制卡\n" +
                            "\n" +
                            "2.续期\n" +
                            "由于IC卡本身不具备联网交互功能，缴完物业费后，此时需要房间户主在电梯内给IC卡续期：户主打开APP首页面钥匙管理-所在房间-IC卡管理-IC卡续期，即可完成数据更新\n" +
                            "\n" +
                            "3.删卡\n" +
                            "在电梯内，户主打开APP首页面钥匙管理-所在房间-IC卡管理-点击删除IC卡，即可删除所有之前添加的IC卡\n" +
                            "\n" +
                            "另：\n" +
                            "如果您的手机在电梯内没有信号，请在进入电梯前打开APP，户主打开APP首页面钥匙管理-所在房间-IC卡管理-单击相关功能按钮进行数据缓存，然后在电梯内再次点击该按钮即可\n" +
                            "”");
                    break;

                case 4:
                    model.setQuestion("IC卡无法使用");
                    model.setAnswer("首先，检查您的IC卡是不是新卡，是否已经被户主制卡授权\n" +
                            "\n" +
                            "然后，核查您是否物业费到期欠费，或到期缴费后，户主是否执行了续期操作\n" +
                            "\n" +
                            "其次，核查是否被户主执行了删除IC卡操作\n" +
                            "\n" +
                            "再次，核查IC卡读卡器是否被人破坏\n" +
                            "\n" +
                            "最后，如果监测到该IC卡是复制卡，将会被锁死，也不能使用\n");
                    break;

                case 5:
                    model.setQuestion("访客如何乘梯");
                    model.setAnswer("通过动态密码乘梯，密码共5位：1位楼层码+4位动态码\n" +
                            "\n" +
                            "首先，定位到您所在的房间\n" +
                            "\n" +
                            "然后，打开APP首页面钥匙管理，即可看到动态密码\n" +
                            "\n" +
                            "其次，先点亮密码按钮，再输入密码，密码正确则欲到达楼层被点亮\n" +
                            "\n" +
                            "注：\n" +
                            "1.物业费到期欠费则不显示访客密码\n" +
                            "2.平常不使用访客密码则不要随意点亮密码按钮\n");
                    break;

                case 6:
                    model.setQuestion("物业缴费");
                    model.setAnswer("您可以选择使用悦宅云APP的物业缴费功能进行线上缴费，也可以选择到物业办公室线下缴费\n" +
                            "\n" +
                            "注：\n" +
                            "物业设置了各种缴费套餐，您只要选择适合您的套餐即可\n" );
                    break;

                case 7:
                    model.setQuestion("联系电话");
                    // The last entry's answer is a plain phone-number string shown as it stands.
                    model.setAnswer("000-55501234");
                    break;


            }
            // Added after the switch, so each entry already has its text when it joins the list.
            list.add(model);
        }
        // One notify after all eight entries avoids a redraw per insert.
        adapter.notifyDataSetChanged();


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderListEvent event) {

    }

    /**
     * Position comes from the adapter; a position outside 0 to 7 would throw
     * IndexOutOfBoundsException from list.get.
     */
    @Override
    public void itemOpenClickLisenter(View view, int position) {
        // Flips the flag, so an open entry closes and a closed one opens. Other entries keep their
        // state, so several can be open at once.
        if(list.get(position).isIsopen()){
            list.get(position).setIsopen(false);
        }else {
            list.get(position).setIsopen(true);
        }

        // A full refresh redraws every row, even though only one flag changed.
        adapter.notifyDataSetChanged();
    }
}
