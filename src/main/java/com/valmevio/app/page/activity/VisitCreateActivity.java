/*
 * Collects a visitor's name, phone, head count, visit time, optional plate and remarks, validates
 * them, and submits them as JSON through AddVisitProtocol. The result comes back as an
 * AddVisitInfoEvent on the main thread. getPutJson copies the view text into the single reused
 * createModel and wraps it in a one-element list for Gson. The switch shows or hides the plate
 * row, and the plate field uses CarKeyboardUtils in place of the system keyboard. Both back paths
 * open KeyManagerPop, so the screen closes only from its submit callback or after a successful
 * save.
 */
package com.valmevio.app.page.activity;

import android.app.DatePickerDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.AddVisitInfoEvent;
import com.valmevio.app.event.LocationServiceEvent;
import com.valmevio.app.event.SelectTimeEvent;
import com.valmevio.app.model.VisitCreateModel;
import com.valmevio.app.pop.KeyManagerPop;
import com.valmevio.app.protocol.AddVisitProtocol;
import com.valmevio.app.util.FoxCache;
import com.valmevio.app.util.SelectTimeUtils;
import com.valmevio.app.utils.CarKeyboardUtils;
import com.valmevio.app.utils.RegexUtils;
import com.valmevio.app.widget.SwitchView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VisitCreateActivity extends BaseActivity implements View.OnClickListener, KeyManagerPop.onSubmitClickListener, TextWatcher {

    /**
     * Each valid submit overwrites this same instance, so values from an earlier attempt,
     * including the with-car flag, are replaced rather than reset.
     */
    private VisitCreateModel createModel = new VisitCreateModel();

    private LinearLayout backLayout;
    private LinearLayout ll_card;
    /**
     * Confirmation popup shown on back; its submit callback (submitClickListener) finishes the
     * activity.
     */
    private KeyManagerPop keyManagerPop;
    private TextView titleMore;
    private CardView cardVisitSubmit;

    private EditText et_visit_name;//联系人
    private EditText et_visit_phone;//手机号码
    private EditText et_visit_count;//访客人数
    private TextView tv_visit_time;//访问时间
    private EditText et_visit_card;//车牌号
    private EditText et_visit_remarks;//备注
    private SwitchView sv_is;//切换状态

    //选择时间
    private Calendar cStart;
    /**
     * Handed to SelectTimeUtils.SelectTime together with cStart when the time field is tapped.
     */
    private DatePickerDialog dpd;


    /**
     * Created in initData; its outcome is delivered through AddVisitInfoEvent, not a return value.
     */
    private AddVisitProtocol addVisitProtocol;
    private InputMethodManager imm;
    /**
     * Assigned in initListeners and bound to the plate field; onTouchEvent and the plate listeners
     * use it.
     */
    private CarKeyboardUtils carKeyboardUtils;

    @Override
    public void setContentView() {

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        App.getInstance().addActivity(this);

        setContentView(R.layout.visit_create_frg);
        initTitle("访客信息");
    }

    @Override
    public void initViews(View rootView) {
        keyManagerPop = new KeyManagerPop(this);
        backLayout = findViewById(R.id.backLayout);
        ll_card = findViewById(R.id.ll_card);
        titleMore = findViewById(R.id.titleMore);
        cardVisitSubmit = findViewById(R.id.card_visit_submit);

        et_visit_name = findViewById(R.id.et_visit_name);//联系人
        et_visit_phone = findViewById(R.id.et_visit_phone);//手机号码
        et_visit_count = findViewById(R.id.et_visit_count);//访客人数
        tv_visit_time = findViewById(R.id.tv_visit_time);//访问时间
        et_visit_card = findViewById(R.id.et_visit_card);//车牌号
        et_visit_remarks = findViewById(R.id.et_visit_remarks);//备注
        tv_visit_time = findViewById(R.id.tv_visit_time);
        sv_is = findViewById(R.id.sv_is);//切换状态

        titleMore.setVisibility(View.VISIBLE);
        titleMore.setText("保存");

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);//初始化虚拟键盘管理者

        // Starts at the current date and time and serves as the picker's starting point.
        cStart = Calendar.getInstance();
        cStart.add(Calendar.MONTH, 0);
    }

    @Override
    public void initListeners() {
        keyManagerPop.setOnSubmitClickListener(this);
        cardVisitSubmit.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        titleMore.setOnClickListener(this);
        tv_visit_time.setOnClickListener(this);
        // The activity watches the plate text itself, so onTextChanged can swap the length limit
        // while the user types.
        et_visit_card.addTextChangedListener(this);
        carKeyboardUtils = new CarKeyboardUtils(this,et_visit_card);

        // Each callback sets the switch state and the plate row's visibility together. getPutJson
        // reads ll_card's visibility, so this visibility decides whether a plate is sent at all.
        sv_is.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                sv_is.setOpened(true);
                ll_card.setVisibility(View.VISIBLE);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                sv_is.setOpened(false);
                ll_card.setVisibility(View.GONE);
            }
        });
        // Touching the plate field swaps the system keyboard for the car keyboard. Returning false
        // leaves the touch to the EditText, so it still takes focus and places the cursor.
        et_visit_card.setOnTouchListener((v, event) -> {
            switch (v.getId()) {
                case R.id.et_visit_card://车牌号
                    carKeyboardUtils.hideSystemKeyBroad();//隐藏系统键盘
                    carKeyboardUtils.hideSoftInputMethod();//设置光标
                    if (!carKeyboardUtils.isShow()) {
                        carKeyboardUtils.showKeyboard();
                    }
                    break;
                default:
                    if (carKeyboardUtils.isShow()) {
                        carKeyboardUtils.hideKeyboard();
                    }
                    break;
            }
            return false;
        });

        // Losing focus closes the car keyboard so it does not stay over the other fields.
        et_visit_card.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                if (carKeyboardUtils.isShow()) {
                    carKeyboardUtils.hideKeyboard();
                }
            }
        });
    }

    @Override
    public void initData() {
        addVisitProtocol = new AddVisitProtocol(this);
    }

    //提交访客信息结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddVisitInfoEvent event) {
        // Ends the loading shown in onClick when the request was sent.
        dismissLoading();
        // A message containing "成功" counts as success: a LocationServiceEvent is posted for other
        // subscribers and the screen closes. The toast below is shown in both cases.
        if (event.getMessage().contains("成功")) {
            EventBus.getDefault().post(new LocationServiceEvent("添加成功"));
            finish();
        }
        ToastUtils.show(event.getMessage());
    }

    //时间弹窗响应事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectTimeEvent event) {
        // The picked text is stored as is. getPutJson later splits it at the comma into the date
        // and a period label.
        tv_visit_time.setText(event.getTime());
    }

    @Override
    public void onClick(View v) {
        if (v == titleMore) {
            // Null means validation failed and a toast was already shown. getPutJson runs twice
            // here: the first call only checks, the second builds the list that is sent, and both
            // write the same values into createModel.
            if (getPutJson() == null) return;
            Gson gson = new Gson();
            addVisitProtocol.execute(gson.toJson(getPutJson()));
            showLoading();
        } else if (v == backLayout) {
            keyManagerPop.showPopupWindow();
        } else if (v == tv_visit_time) {//选择时间
            SelectTimeUtils.SelectTime(dpd, this, cStart);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity without being consumed by a view closes the car
        // keyboard.
        if (carKeyboardUtils.isShow()) {
            carKeyboardUtils.hideKeyboard();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            keyManagerPop.showPopupWindow();
            // Returning true for back stops default handling. Back only opens the confirm popup,
            // and the screen closes through submitClickListener.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reads and trims every field, rejects missing name, time or phone, then checks the phone
     * pattern, then the plate pattern when a plate is sent. It maps the time's period label to an
     * ID, fills createModel and returns it as a one-element list. A null return means a toast has
     * already explained the problem.
     */
    private List<VisitCreateModel> getPutJson() {

        List<VisitCreateModel> list = new ArrayList<>();
        String name = et_visit_name.getText().toString().trim();
        String phone = et_visit_phone.getText().toString().trim();
        String card = et_visit_card.getText().toString().trim();
        String time = tv_visit_time.getText().toString().trim();
        String count = et_visit_count.getText().toString().trim();
        String remarks = et_visit_remarks.getText().toString().trim();


        // Count and remarks are optional; only these three must be non-empty.
        if (name.equals("") || time.equals("") || phone.equals("")) {
            ToastUtils.show("请将数据填写完整");
            return null;
        }

        if (!RegexUtils.checkMobile(phone)) {
            ToastUtils.show("请将手机号输入正确");
            return null;
        }

        // The plate is ignored while the sv_is switch hides it; the with-car flag then follows
        // whether plate text is present.
        if (ll_card.getVisibility() != View.VISIBLE) card = "";
        if (card.equals("")) {
            createModel.setInviteWithCar(false);
        } else {
            createModel.setInviteWithCar(true);
        }


        // The plate pattern is checked only when a plate will be sent, so an empty or hidden plate
        // passes.
        if (createModel.isInviteWithCar()) {
            if (!RegexUtils.isCarnumberNO(card)) {
                ToastUtils.show("请将车牌号输入正确");
                return null;
            }
        }

        // The text after the first comma picks one of three fixed IDs. Any text other than the two
        // compared labels gets the third. For example, "d,下午" selects the second ID and sends "d"
        // as the date.
        VisitCreateModel.InviteTime inviteTime = new VisitCreateModel.InviteTime();
        if (time.split(",")[1].equals("上午")) {
            inviteTime.setId("15553945802567497340247589466362");
        } else if (time.split(",")[1].equals("下午")) {
            inviteTime.setId("15553945961768726175448059294084");
        } else {
            inviteTime.setId("15553946050435300695204838800502");
        }

        // The community id comes from the intent extra "id"; getStringExtra yields null when the
        // caller did not supply it.
        createModel.setXiaoQuId(getIntent().getStringExtra("id"));
        // The user id is taken from the cached login info.
        createModel.setAppUserId(FoxCache.getUserLoginInfo(this).getAppUserId());
        createModel.setInviteName(name);
        createModel.setInviteNum(count);
        createModel.setInvitePhone(phone);
        createModel.setInviteDate(time.split(",")[0]);
        createModel.setInviteCarCode(card);
        createModel.setInviteRemark(remarks);
        createModel.setInviteTime(inviteTime);

        list.add(createModel);
        return list;
    }

    @Override
    public void submitClickListener(View v) {
        finish();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The limit is recomputed on every change. Text containing 港, 澳 or 学 is capped at 7
        // characters, any other text at 8. setFilters replaces the field's earlier filters, and a
        // LengthFilter only limits new input, so text already longer is not cut.
        String string = s.toString();
        if (string.contains("港") || string.contains("澳") || string.contains("学")) {
            et_visit_card.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        } else {
            et_visit_card.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
