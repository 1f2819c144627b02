/*
 * Provides a form that issues a temporary key. The user picks a main key from the list passed in
 * "mainkey", an end date, and either unlimited or a limited number of uses. Submit validates these
 * and sends them through AddTempKeyProtocol. The reply arrives as an AddTempKeyEvent on the main
 * thread. On success the screen returns result code 200 to its caller and closes.
 */
package com.valmevio.app.page.activity.keymanager;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hjq.toast.ToastUtils;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.AddTempKeyEvent;
import com.valmevio.app.model.UserKey;
import com.valmevio.app.protocol.AddTempKeyProtocol;
import com.valmevio.app.util.Logger;
import com.valmevio.app.utils.StringUtils;
import com.valmevio.app.widget.KeyPupWindow;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 添加临时钥匙
 *
 */
public class AddTempKeyAct extends BaseActivity implements View.OnClickListener{

    private AddTempKeyProtocol addTempKeyProtocol;
    private EditText name_et,phone_et,times_et,remark_et;
    private TextView selectKey,selectDate,text1,text2;
    private LinearLayout times_layout;
    private View line;
    /**
     * Holds one of two labels, "不限次数" or "有限次数". text1 and text2 toggle it, and it is sent as the
     * key type.
     */
    private String currentSelect = "不限次数";
    private List<UserKey> keyList;
    /**
     * Starts as the first key's id and changes when another key is picked. It stays null when the
     * passed list is missing or empty.
     */
    private String currentKeyId;
    private int mYear, mMonth, mDay;
    private long currentTime;
    private KeyPupWindow pupWindow;
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_add_temp);
    }

    @Override
    public void initViews(View view) {
        App.getInstance().addActivity(this);
        initTitle("添加临时钥匙");
        name_et = (EditText) findViewById(R.id.name_et);
        phone_et = (EditText) findViewById(R.id.phone_et);
        times_et = (EditText) findViewById(R.id.times_et);
        remark_et= (EditText) findViewById(R.id.remark_et);
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        times_layout= (LinearLayout) findViewById(R.id.times_layout);
        selectKey= (TextView) findViewById(R.id.select_key);
        line=findViewById(R.id.view_line);
        selectDate = (TextView) findViewById(R.id.select_date);
        Calendar mycalendar = Calendar.getInstance();
        currentTime=mycalendar.getTimeInMillis();
        mYear = mycalendar.get(Calendar.YEAR);
        mMonth = mycalendar.get(Calendar.MONTH);
        mDay = mycalendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void initListeners() {
        selectKey.setOnClickListener(this);
        text1.setOnClickListener(this);
        text2.setOnClickListener(this);
        selectDate.setOnClickListener(this);
        findViewById(R.id.commit_bt).setOnClickListener(this);
    }

    @Override
    public void initData(){
        keyList = (List<UserKey>) getIntent().getSerializableExtra("mainkey");
        Logger.e("mainList:"+keyList);
        // The key picker is built only for a non-empty list. Otherwise tapping the key field does
        // nothing, because of the null check in onClick.
        if(keyList != null && keyList.size() > 0){
            currentKeyId = keyList.get(0).getId();
            pupWindow=new KeyPupWindow(mActivity,keyList);
            pupWindow.setOnItemClick(new KeyPupWindow.OnItemClick() {
                @Override
                public void click(UserKey key) {
                    // Picking a key updates both the id to submit and the text shown, then closes
                    // the popup.
                    currentKeyId=key.getId();
                    selectKey.setText(key.getRoomMsg());
                    pupWindow.dismiss();
                }
            });

        }
        addTempKeyProtocol = new AddTempKeyProtocol(mActivity);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.select_key:
                if(pupWindow==null){
                    return;
                }
                pupWindow.showAtLocation(v, Gravity.CENTER_HORIZONTAL, 0, -200);
                pupWindow.showAsDropDown(v);
                break;
            case R.id.select_date:
                showDialog(3);
                break;
            case R.id.text1:
                // Choosing unlimited hides the count row and clears it, so a stale count is never
                // read.
                if(times_layout.getVisibility() == View.VISIBLE){
                    times_layout.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }
                text1.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.title_color));
                text2.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.text_color_gray2));
                times_et.setText("");
                currentSelect = "不限次数";
                break;
            case R.id.text2:
                // Choosing limited shows the count row. The count itself is validated only on
                // submit.
                if(times_layout.getVisibility() == View.GONE){
                    times_layout.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                }
                text1.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.text_color_gray2));
                text2.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.title_color));
                currentSelect = "有限次数";
                break;
            case R.id.commit_bt:
                String roomId = currentKeyId;
                String validTime = selectDate.getText().toString().trim();
                // The date field still holding its prompt text means no date was picked yet.
                if(validTime.equals("请选择截止日期")){
                    ToastUtils.show("请选择截止日期");
                    return;
                }
                String pwdType = currentSelect;
                int times =0;
                // The count is read only for the limited type. For unlimited, times stays 0.
                if(!pwdType.equals("不限次数")){
                    if(pwdType.equals("有限次数")){
                        String timesStr = times_et.getText().toString().trim();
                        if(StringUtils.isEmpty(timesStr)){
                            ToastUtils.show("请选择次数");
                            return;
                        }
                        // The count field must contain only digits; other text, or a count too
                        // large for an int, is rejected.
                        try {
                            times = Integer.valueOf(timesStr);
                        } catch (NumberFormatException e) {
                            ToastUtils.show("请选择次数");
                            return;
                        }
                        // Zero and negative counts are refused. For example, "0" parses to 0 and
                        // is rejected.
                        if(times <= 0){
                            ToastUtils.show("次数必须大于0");
                            return;
                        }
                    }
                }
                // The request is sent before the loading indicator is shown. The indicator is
                // hidden in onEvent whatever the result.
                addTempKeyProtocol.execute(roomId, validTime, pwdType, times);
                showLoading();
               break;

        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 3:
               // Same picker as the sub key screen: id 3 bars dates before today. Id 4 has no
               // minimum, and other ids produce no dialog.
               DatePickerDialog datepickerManager4 = new DatePickerDialog(this, mdateListener, mYear, mMonth, mDay);
                DatePicker datePickerM = datepickerManager4.getDatePicker();
                datePickerM.setMinDate(currentTime);
                return datepickerManager4;
            case 4:
                DatePickerDialog datepickerManager5 = new DatePickerDialog(this, mdateListener, mYear, mMonth, mDay);
                return datepickerManager5;
            default:
                break;
        }
        return null;
    }
    private DatePickerDialog.OnDateSetListener mdateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            mYear = year;
            mMonth = month;
            mDay = dayOfMonth;
            // Formats the date as year-month-day with a 1-based month, no padding and a trailing
            // space, which submit trims.
            selectDate.setText(new StringBuffer().append(mYear).append("-").append((mMonth + 1)).append("-")
                    .append((mDay)).append(" "));
        }
    };

    /**
     * 接收到临时钥匙
     * @param addTempKeyEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddTempKeyEvent addTempKeyEvent){
        dismissLoading();
        Logger.e("AddTempKeyEvent------");
        // A null key list means the request failed. The form then stays open with a toast.
        if(addTempKeyEvent.getUserKeys() != null){
            // Result code 200 with an empty intent tells the caller a temporary key was added.
            setResult(200,new Intent());
            finish();
        }else{
            ToastUtils.show("子钥匙添加失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
