/*
 * Provides a form that adds a sub key, or renews the end date of an existing one when the "edit"
 * extra is true. Saving checks the name, the phone and an end date no later than the "ATime"
 * extra. It then runs AddKeyProtocol or KeyRenewalProtocol, and the results come back as EventBus
 * events handled on the main thread. A successful add stores the key locally through a background
 * SaveTask and opens AddKeySuccessAct. The back key and the back layout both open KeyManagerPop,
 * and only its submit callback closes the screen.
 */
package com.valmevio.app.page.activity.keymanager;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.valmevio.app.App;
import com.valmevio.app.DBCache.GreenDaoUtil;
import com.valmevio.app.DBCache.entity.SubUserRoomVo;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.AddKeyEvent;
import com.valmevio.app.event.ChangeChildKeyEvent;
import com.valmevio.app.model.AddKey;
import com.valmevio.app.model.UserKey;
import com.valmevio.app.pop.KeyManagerPop;
import com.valmevio.app.protocol.AddKeyProtocol;
import com.valmevio.app.protocol.ChangeStateProtocol;
import com.valmevio.app.protocol.KeyRenewalProtocol;
import com.valmevio.app.util.Logger;
import com.valmevio.app.utils.DateUtil;
import com.valmevio.app.utils.StringUtils;

import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加子钥匙
 */
public class AddSubkeyAct extends BaseActivity implements View.OnClickListener,KeyManagerPop.onSubmitClickListener {
    /**
     * Created in initData and cancelled in onDestroy; used only when not in edit mode.
     */
    private AddKeyProtocol addKeyProtocol;
    /**
     * Used only in edit mode, to send the new end date for the existing key's id.
     */
    private KeyRenewalProtocol keyRenewalProtocol;
    private ChangeStateProtocol changeStateProtocol;
    private EditText nameEt, phoneEd, remarkEt;
    private TextView selectDate, titleMore;
    /**
     * Seed the date picker with today and are replaced by the last date the user picked.
     */
    private int mYear, mMonth, mDay;
    private String xiaoquId;
    private String roomId;
    /**
     * Read from the "edit" extra; false means a new sub key is being added.
     */
    private boolean edit;
    /**
     * Starts as an empty UserKey and is replaced by the "info" extra in edit mode, whose id the
     * renewal call needs.
     */
    private UserKey key = new UserKey();
    /**
     * The moment the screen was set up; the date picker uses it as the earliest selectable date.
     */
    private long currentTime;
    private KeyManagerPop keyManagerPop;
    private LinearLayout backLayout;

    @Override
    public void setContentView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.add_sub_key_act);
    }

    @Override
    public void initViews(View view) {
        App.getInstance().addActivity(this);
        edit = getIntent().getBooleanExtra("edit", false);
        keyManagerPop=new KeyManagerPop(this);
        keyManagerPop.setOnSubmitClickListener(this);
        changeStateProtocol=new ChangeStateProtocol(this);
        keyRenewalProtocol=new KeyRenewalProtocol(this);
        backLayout=findViewById(R.id.backLayout);
        nameEt = (EditText) findViewById(R.id.name_et);
        phoneEd = (EditText) findViewById(R.id.phone_et);
        remarkEt= (EditText) findViewById(R.id.remark_et);
        selectDate = (TextView) findViewById(R.id.select_date);
        titleMore = (TextView) findViewById(R.id.titleMore);
        titleMore.setVisibility(View.VISIBLE);
        titleMore.setText("保存");
        Calendar mycalendar = Calendar.getInstance();
        currentTime=mycalendar.getTimeInMillis();
        mYear = mycalendar.get(Calendar.YEAR);
        mMonth = mycalendar.get(Calendar.MONTH);
        mDay = mycalendar.get(Calendar.DAY_OF_MONTH);
        // In edit mode only the end date can change, so the name, phone and remark fields are
        // filled from the passed key and locked.
        if (edit) {
            nameEt.setEnabled(false);
            phoneEd.setEnabled(false);
            remarkEt.setEnabled(false);
            nameEt.setFocusable(false);
            phoneEd.setFocusable(false);
            remarkEt.setFocusable(false);
            key = (UserKey) getIntent().getSerializableExtra("info");
            nameEt.setText(key.getProUserName());
            phoneEd.setText(key.getPhone());
            remarkEt.setText(key.getRemarks());
            // Keeps the text before the first space, so a value of the form "D T" shows only "D".
            selectDate.setText(String.valueOf(key.getEndTime()).split(" ")[0]);
        }

        String title = getIntent().getStringExtra("title");
        initTitle(title);
    }

    @Override
    public void initListeners() {
        titleMore.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        selectDate.setOnClickListener(this);
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        // roomId and xiaoquId are needed only by the add request.
        roomId = intent.getStringExtra("roomid");
        xiaoquId = intent.getStringExtra("xiaoquid");
        addKeyProtocol = new AddKeyProtocol(mActivity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backLayout:
                keyManagerPop.showPopupWindow();
                break;
            case R.id.select_date:
                // Id 3 builds the picker with today as its minimum date in onCreateDialog.
                showDialog(3);
                break;
            case R.id.titleMore:
                String proUserName = nameEt.getText().toString().trim();
                String phone = phoneEd.getText().toString().trim();
                String remarks = remarkEt.getText().toString().trim();
                String endTime = selectDate.getText().toString().trim();
                if (StringUtils.isEmpty(proUserName)) {
                    ToastUtils.show("用户姓名不能为空");
                    return;
                } else if (StringUtils.isEmpty(phone)) {
                    ToastUtils.show("用户电话不能为空");
                    return;
                } else if (phone.length() < 11) {
                    ToastUtils.show("请输入11位的手机号");
                    return;
                } else if(phone.equals(App.phone)){
                    ToastUtils.show("不能添加自己为子钥匙");
                    return;
                }
                // Converts the picked date text to a timestamp so it can be compared with the
                // property end time.
                Long time = Long.parseLong(DateUtil.dateToStamp(endTime));
                // Without the "ATime" extra the limit is 0, so any positive timestamp fails the
                // next check and saving is refused.
                Long xiaoquTime=getIntent().getLongExtra("ATime",0);
                if(time>xiaoquTime){
                    ToastUtils.show("子钥匙有效期限不能超过物业到期时间");
                    return;
                }
                // The loading indicator is dismissed by the event handlers below when the
                // request's result arrives.
                showLoading();
                if (!edit) {
                    addKeyProtocol.execute(roomId, xiaoquId, proUserName, phone, endTime, remarks);
                } else {
                    keyRenewalProtocol.execute(key.getId(),endTime);
                }
                break;
        }
    }

    /**
     * Writes the picked date as year-month-day with no zero padding. The month is 0-based, so
     * month 0 and day 5 end in "-1-5 ". The trailing space is trimmed again when saving.
     */
    private DatePickerDialog.OnDateSetListener mdateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            mYear = year;
            mMonth = month;
            mDay = dayOfMonth;
            selectDate.setText(new StringBuffer().append(mYear).append("-").append((mMonth + 1)).append("-")
                    .append((mDay)).append(" "));
        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 3:
                // The minimum date is today, so past end dates cannot be picked.
                DatePickerDialog datepickerManager4 = new DatePickerDialog(this, mdateListener, mYear, mMonth, mDay);
                DatePicker datePickerM = datepickerManager4.getDatePicker();
                datePickerM.setMinDate(currentTime);
                return datepickerManager4;
            case 4:
                // Id 4 gives the same picker without a minimum date. Any other id returns null, so
                // no dialog is shown.
                DatePickerDialog datepickerManager5 = new DatePickerDialog(this, mdateListener, mYear, mMonth, mDay);
                return datepickerManager5;
            default:
                break;
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddKeyEvent addKeyEvent) {
        AddKey userKeys = addKeyEvent.getUserKeys();
        // A null key list means the add request failed. In both cases the loading indicator is
        // hidden.
        if(userKeys != null){
            saveData(userKeys);
            Intent intent = new Intent(this,AddKeySuccessAct.class);
            // The extra keys must match those AddKeySuccessAct reads, including the spelling
            // "endtimt".
            intent.putExtra("endtimt", userKeys.getEndTime());
            intent.putExtra("xiaoquname", userKeys.getRoomMsg());
            intent.putExtra("subkeyphone", userKeys.getPhone());
            intent.putExtra("roomid",userKeys.getRoomId());
            startActivity(intent);
            dismissLoading();
            finish();
        }else{
            dismissLoading();
            ToastUtils.show("子钥匙添加失败");
        }
    }
    //修改成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        // Only the exact text "成功" closes the screen. Any other string just hides the loading
        // indicator and leaves the form open.
        if(msg.equals("成功")){
            dismissLoading();
            finish();
        }else{
            dismissLoading();
        }
    }
    /**
     * 修改子钥匙
     * @param childKeyEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(ChangeChildKeyEvent childKeyEvent) {
        if(childKeyEvent.getData() != null){
            ToastUtils.show("更新成功");
            finish();
        }else {
            ToastUtils.show("更新失败");
        }
    }
    /**
     * 保存子钥匙信息
     */
    private void saveData(AddKey userKey){
        // The database write runs on an AsyncTask worker thread rather than the main thread.
        SaveTask task = new SaveTask();
        task.execute(userKey);
    }

    /**
     * As a static nested class it holds no reference to the activity, so it can finish after the
     * screen is closed.
     */
    static class SaveTask extends AsyncTask<AddKey,Integer,Boolean>{

        @Override
        protected void onPreExecute() {
            Logger.e("onPreExecute");
        }

        @Override
        protected Boolean doInBackground(AddKey... params) {
            AddKey addKey = params[0];
            Logger.e("doInBackground");

            SubUserRoomVo userRoom = new SubUserRoomVo();
            // The numeric id is the first 18 characters of the string id parsed as a long. An id
            // shorter than 18 characters or containing non-digits throws here.
            userRoom.setId(Long.parseLong(addKey.getId().substring(0,18)));
            userRoom.setIdStr(addKey.getId());
            // The numeric room id comes from App.currentKeyId, while the string room id below
            // comes from the server's reply.
            String roomId = App.currentKeyId;
            userRoom.setRoomId(Long.parseLong(roomId.substring(0,18)));
            userRoom.setRoomIdStr(addKey.getRoomId());
            userRoom.setRoomMsg(addKey.getRoomMsg());
            userRoom.setXiaoQuId(addKey.getXiaoQuId());
            userRoom.setUserState(addKey.getUserState());
            userRoom.setEndTime(addKey.getEndTime());
            // insertOrReplace overwrites any stored row with the same id, so saving the same key
            // twice leaves one row.
            GreenDaoUtil.getSubUserRoomVoDao().insertOrReplace(userRoom);
            // The result is always true, and onPostExecute ignores it.
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
        }
    }
    @Override
    protected void onDestroy() {
        addKeyProtocol.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed; other keys go to the default handling. Back opens the
        // confirm popup instead of closing the screen.
        if(keyCode== KeyEvent.KEYCODE_BACK){
            keyManagerPop.showPopupWindow();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void submitClickListener(View view) {
        // Called when the popup opened by back is confirmed. Only this closes the screen on back.
        finish();
    }
}
