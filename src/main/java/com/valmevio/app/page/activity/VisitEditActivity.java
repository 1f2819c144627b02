/*
 * Edits an existing visitor record that arrives in the intent as "visitBean". The form is
 * prefilled from it, and the changed record is submitted as JSON through EditVisitProtocol. The
 * result comes back as the same AddVisitInfoEvent the create screen uses. The activity is itself
 * the switch's listener, and the switch state both shows the plate row and sets the with-car flag
 * sent. Back always goes through KeyManagerPop.
 */
package com.valmevio.app.page.activity;

import android.app.DatePickerDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.AddVisitInfoEvent;
import com.valmevio.app.event.LocationServiceEvent;
import com.valmevio.app.model.VisitCreateModel;
import com.valmevio.app.model.VisitListModel;
import com.valmevio.app.pop.KeyManagerPop;
import com.valmevio.app.protocol.EditVisitProtocol;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.util.SelectTimeUtils;
import com.valmevio.app.utils.RegexUtils;
import com.valmevio.app.widget.SwitchView;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VisitEditActivity extends BaseActivity implements View.OnClickListener, KeyManagerPop.onSubmitClickListener, SwitchView.OnStateChangedListener {
    /**
     * Replaced in initData by the record from the intent. Its id is copied into createModel so the
     * request names the record being edited.
     */
    private VisitListModel.DataBean.ContentBean bean = new VisitListModel.DataBean.ContentBean();
    /**
     * Also passed to SelectTimeUtils.SelectTime, then filled from the form by getPutJson.
     */
    private VisitCreateModel createModel = new VisitCreateModel();
    private LinearLayout backLayout;
    private TextView titleMore;

    private KeyManagerPop keyManagerPop;//对话提示弹窗


    private EditText etVisitName;
    private EditText etVisitPhone;
    private EditText etVisitCount;
    private EditText etVisitCard;
    private TextView tvVisitTime;//时间
    private EditText etVisitRemarks;//备注
    private SwitchView svIs;


    private View vVisitMask;//时间选择遮罩

    //选择时间
    private Calendar cStart;
    private DatePickerDialog dpd;
    private EditVisitProtocol protocol;

    private LinearLayout ll_card;

    @Override
    public void setContentView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        App.getInstance().addActivity(this);
        setContentView(R.layout.activity_visit_edit);
        initTitle("访客信息");
    }

    @Override
    public void initViews(View rootView) {
        // Starts at the current date and time as the picker's starting point.
        cStart = Calendar.getInstance();
        cStart.add(Calendar.MONTH, 0);
        backLayout = findViewById(R.id.backLayout);
        titleMore = findViewById(R.id.titleMore);
        etVisitName = findViewById(R.id.et_visit_name);
        etVisitPhone = findViewById(R.id.et_visit_phone);
        etVisitCount = findViewById(R.id.et_visit_count);
        tvVisitTime = findViewById(R.id.tv_visit_time);
        svIs = findViewById(R.id.sv_is);
        etVisitCard = findViewById(R.id.et_visit_card);
        vVisitMask = findViewById(R.id.v_visit_mask);
        etVisitRemarks = findViewById(R.id.et_visit_remarks);
        ll_card = findViewById(R.id.ll_card);

        titleMore.setVisibility(View.VISIBLE);
        titleMore.setText("保存");
    }

    @Override
    public void initListeners() {
        titleMore.setOnClickListener(this);
        tvVisitTime.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        svIs.setOnStateChangedListener(this);
    }

    //提交访客信息结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddVisitInfoEvent event) {
        dismissLoading();
        // On success the fixed text "修改成功" is shown in place of the returned message. A
        // LocationServiceEvent is posted, and the screen closes.
        if (event.getMessage().contains("成功")) {
            ToastUtils.show("修改成功");
            EventBus.getDefault().post(new LocationServiceEvent("添加成功"));
            finish();
        } else {
            ToastUtils.show(event.getMessage());
        }
    }

    @Override
    public void initData() {
        keyManagerPop = new KeyManagerPop(this);
        protocol = new EditVisitProtocol(this);
        // The extra must be a ContentBean. Its fields are copied straight into the views, and the
        // count is turned into text by string concatenation.
        bean = (VisitListModel.DataBean.ContentBean) getIntent().getSerializableExtra("visitBean");
        etVisitName.setText(bean.getInviteName());
        etVisitCount.setText(bean.getInviteNum() + "");
        etVisitCard.setText(bean.getInviteCarCode());
        etVisitPhone.setText(bean.getInvitePhone());
        etVisitRemarks.setText(bean.getInviteRemark());
        // The time is rebuilt as "date,display" so getPutJson can split it at the comma, just as
        // it does for a newly picked time.
        tvVisitTime.setText(bean.getInviteDate() + "," + bean.getInviteTime().getDisplay());
        keyManagerPop.setOnSubmitClickListener(this);
        // The flag is compared as the string "true". The plate row follows the switch, as in the
        // switch callbacks.
        if (bean.getInviteWithCar().equals("true")) {
            svIs.setOpened(true);
            ll_card.setVisibility(View.VISIBLE);
        } else {
            svIs.setOpened(false);
            ll_card.setVisibility(View.GONE);
        }
    }

    private VisitCreateModel getPutJson() {
        // The same three-way mapping as on the create screen: the text after the first comma picks
        // one of three fixed IDs, and any other label gets the third.
        VisitCreateModel.InviteTime inviteTime = new VisitCreateModel.InviteTime();
        if (tvVisitTime.getText().toString().split(",")[1].equals("上午")) {
            inviteTime.setId("15553945802567497340247589466362");
        } else if (tvVisitTime.getText().toString().split(",")[1].equals("下午")) {
            inviteTime.setId("15553945961768726175448059294084");
        } else {
            inviteTime.setId("15553946050435300695204838800502");
        }
        // The record id comes from the incoming bean; every other value is read from the form at
        // submit time.
        createModel.setId(bean.getId());
        createModel.setXiaoQuId(getIntent().getStringExtra("id"));
        createModel.setAppUserId(FoxCache.getUserLoginInfo(this).getAppUserId());
        createModel.setInviteName(etVisitName.getText().toString().trim());
        createModel.setInviteNum(etVisitCount.getText().toString().trim());
        createModel.setInvitePhone(etVisitPhone.getText().toString().trim());
        createModel.setInviteDate(tvVisitTime.getText().toString().split(",")[0]);
        createModel.setInviteCarCode(etVisitCard.getText().toString().trim());
        createModel.setInviteRemark(etVisitRemarks.getText().toString().trim());
        createModel.setInviteTime(inviteTime);
        // The with-car flag follows the switch, not whether plate text is present.
        createModel.setInviteWithCar(svIs.isOpened());
        return createModel;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            keyManagerPop.showPopupWindow();
            // Returning true for back makes it always go through the confirm popup.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void toggleToOn(SwitchView view) {
        // The view's state is set explicitly, then the plate row is shown, mirroring the setup in
        // initData.
        view.setOpened(true);
        ll_card.setVisibility(View.VISIBLE);
    }

    @Override
    public void toggleToOff(SwitchView view) {
        view.setOpened(false);
        ll_card.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backLayout:
                keyManagerPop.showPopupWindow();
                break;
            case R.id.titleMore:
                // Name, phone and count are required here. The time is not checked because
                // initData always fills it.
                if (etVisitName.getText().toString().trim().isEmpty() || etVisitPhone.getText().toString().trim().isEmpty() || etVisitCount.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请将数据填写完整");
                    return;
                }
                // The plate is checked, untrimmed, only while the switch is on.
                if (svIs.isOpened()) {
                    if (!RegexUtils.isCarnumberNO(etVisitCard.getText().toString())){
                        ToastUtils.show("请将车牌号输入正确");
                        return;
                    }
                }
                showLoading();
                protocol.execute(new Gson().toJson(getPutJson()));
                break;
            case R.id.tv_visit_time://选择时间
                // This overload also receives createModel and the time view, unlike the create
                // screen's call.
                SelectTimeUtils.SelectTime(dpd, this, cStart, createModel, tvVisitTime);
                break;
        }
    }

    @Override
    public void submitClickListener(View v) {
        // The confirm popup's action closes the screen without saving.
        finish();
    }
}
