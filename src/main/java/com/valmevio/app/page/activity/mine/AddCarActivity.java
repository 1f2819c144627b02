/*
 * Collects a vehicle's type, kind, colour, plate number, remarks and either an available date or a
 * usage count, checks them, and submits them as a CarInfoParam through AddCarProtocol. Three
 * SelectCarInfoWindow drop-downs fill the selection fields, and the chosen type decides whether
 * the date or the count field is active. The plate field uses the custom keyboard from
 * CarKeyboardUtils, and its length limit follows the text typed. Results come back as EventBus
 * events: an AddCarInfoEvent shows its message and closes the screen two seconds later, and a
 * String is shown as an error toast. The binding is created in setContentView, and the other
 * methods read fields through it.
 */
package com.valmevio.app.page.activity.mine;

import android.app.DatePickerDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.databinding.ActivityAddCarBinding;
import com.valmevio.app.event.AddCarInfoEvent;
import com.valmevio.app.model.CarInfoParam;
import com.valmevio.app.protocol.AddCarProtocol;
import com.valmevio.app.utils.CarInfoUtils;
import com.valmevio.app.utils.CarKeyboardUtils;
import com.valmevio.app.widget.SelectCarInfoWindow;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加车辆信息界面
 */
public class AddCarActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, TextWatcher {
    /**
     * Created in setContentView; every input and label in the form is reached through its
     * layoutInfo.
     */
    private ActivityAddCarBinding binding;

    //当前车辆类型
    private CarInfoParam.Type carInfoType = null;

    //当前车辆种类
    private CarInfoParam.Type carInfoKinds = null;

    //当前车辆颜色
    private CarInfoParam.Type carInfoColor = null;

    //车辆类型 弹出窗
    private SelectCarInfoWindow carTypeWindow;

    /**
     * Vehicle-kind drop-down, built in setData; picking an item stores it in carInfoKinds.
     */
    private SelectCarInfoWindow carKindsWindow;

    /**
     * Colour drop-down, built in setData; picking an item stores it in carInfoColor.
     */
    private SelectCarInfoWindow carColorWindow;

    //添加车辆协议
    private AddCarProtocol addCarProtocol;

    //当前时间
    private long currentTime;
    /**
     * Kept in a field so the date listener can dismiss the dialog that showDate created.
     */
    private DatePickerDialog dialog;

    //车牌键盘
    private CarKeyboardUtils carKeyboardUtils;

    private TextView titleMore;

    /**
     * The date the picker opens on: today at first, then the last date picked; mMonth is
     * zero-based as in Calendar.
     */
    private int mYear, mMonth, mDay;


    @Override
    public void setContentView() {
        App.getInstance().addActivity(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_car);
        initTitle(getString(R.string.title_add_car));

        titleMore  = findViewById(R.id.titleMore);
        titleMore.setVisibility(View.VISIBLE);
        titleMore.setText("保存");

        titleMore.setOnClickListener(this);
        Calendar calendar = Calendar.getInstance();
        // Used as the picker's minimum date, so days before the screen opened cannot be chosen.
        currentTime = calendar.getTimeInMillis();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void initListeners() {
        binding.layoutInfo.carTypeTexView.setOnClickListener(this);
        binding.layoutInfo.carKindsTextView.setOnClickListener(this);
        binding.layoutInfo.carColorTextView.setOnClickListener(this);
        binding.layoutInfo.carDateTextView.setOnClickListener(this);
        carKeyboardUtils = new CarKeyboardUtils(this, binding.layoutInfo.carNumberEditText);
        binding.layoutInfo.carNumberEditText.setOnTouchListener(this);
        binding.layoutInfo.carNumberEditText.addTextChangedListener(this);
    }

    @Override
    public void initData() {
        addCarProtocol = new AddCarProtocol(this);
        setData();
    }


    /**
     * Enables the date pair or the count pair and clears the text of the other pair. For a
     * long-term type the call is (true, false): the count text is emptied and the count field is
     * disabled. Calling with both flags false would disable both pairs and clear nothing.
     */
    private void setTextViewState(boolean dateState, boolean countState) {
        binding.layoutInfo.carDateTextView.setEnabled(dateState);
        binding.layoutInfo.carDateTipsTextView.setEnabled(dateState);

        binding.layoutInfo.carCountTipsTextView.setEnabled(countState);
        binding.layoutInfo.carCountEditText.setEnabled(countState);

        if(dateState) {
            binding.layoutInfo.carCountEditText.setText("");
            binding.layoutInfo.carCountEditText.setHint("请输入可用次数");
        }
        if(countState){
            binding.layoutInfo.carDateTextView.setText("");
            binding.layoutInfo.carDateTextView.setHint("请选择车辆可用时段");

        }
    }


    /**
     * 初始化数据
     */
    private void setData() {
        //初始化车辆类型 弹出窗
        carTypeWindow = new SelectCarInfoWindow(this, CarInfoUtils.getCarType());
        carTypeWindow.setOnItemClick(type -> {
            carInfoType = type;
            binding.layoutInfo.carTypeTexView.setText(carInfoType.getDisplay());

            // The type's value is parsed as an integer, so a non-numeric value would throw
            // NumberFormatException here. CAR_TYPE_LONG activates the date field; any other type
            // activates the count field.
            if (Integer.valueOf(carInfoType.getValue()) == CarInfoParam.CAR_TYPE_LONG) {
                setTextViewState(true,false);

                // The tip colours follow the active pair: black for the enabled field and
                // textcolor2 for the disabled one.
                binding.layoutInfo.carDateTipsTextView.setTextColor(getResources().getColor(com.valmevio.app.R.color.black));
                binding.layoutInfo.carCountTipsTextView.setTextColor(getResources().getColor(com.valmevio.app.R.color.textcolor2));

            }else {
                binding.layoutInfo.carDateTipsTextView.setTextColor(getResources().getColor(com.valmevio.app.R.color.textcolor2));
                binding.layoutInfo.carCountTipsTextView.setTextColor(getResources().getColor(com.valmevio.app.R.color.black));
                setTextViewState(false,true);
            }

        });

        //初始化车辆种类 弹出窗
        carKindsWindow = new SelectCarInfoWindow(this, CarInfoUtils.getCarKinds());
        carKindsWindow.setOnItemClick(type -> {
            binding.layoutInfo.carKindsTextView.setText(type.getDisplay());
            carInfoKinds = type;
        });

        //初始化 车辆颜色 弹出窗
        carColorWindow = new SelectCarInfoWindow(this, CarInfoUtils.getColor());
        carColorWindow.setOnItemClick(type -> {
            carInfoColor = type;
            binding.layoutInfo.carColorTextView.setText(carInfoColor.getDisplay());
        });
    }

    /**
     * Fires after a successful submit. It shows the returned message, then a Timer finishes the
     * activity after 2000 ms so the toast can still be read. The task cancels its own Timer so
     * that the timer thread ends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddCarInfoEvent event) {
        showToast(event.getMessage());
        //延迟执行
        java.util.Timer timer = new java.util.Timer();
        java.util.TimerTask task = new java.util.TimerTask() {
            @Override
            public void run() {
                finish();
                timer.cancel();
            }
        };
        timer.schedule(task, 2000);
    }

    /**
     * Any String posted on the bus while this screen is subscribed is shown as a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String error) {
        showToast(error);
    }

    /**
     * 提交数据 检查是否合法
     * @return true 表示数据非法 false 表示合法
     */
    private boolean addCarInfo() {
        // The checks run in a fixed order and stop at the first failure, so only one message is
        // shown. Type, kind, plate and colour are always required. After those, only one of date
        // or count is needed, depending on the type.
        boolean isError = false;
        String errorMsg = "";

        String number = binding.layoutInfo.carNumberEditText.getText().toString();
        String date = binding.layoutInfo.carDateTextView.getText().toString();
        String count = binding.layoutInfo.carCountEditText.getText().toString();

        if (carInfoType == null) {
            isError = true;
            errorMsg = "请选择车辆类型";
        } else if (carInfoKinds == null) {
            isError = true;
            errorMsg = "请选择车辆种类";
        } else if (TextUtils.isEmpty(number)) {
            isError = true;
            errorMsg = "请输入车牌号码";
        } else if (carInfoColor == null) {
            isError = true;
            errorMsg = "请选择车辆颜色";
        }else if(Integer.valueOf(carInfoType.getValue())== CarInfoParam.CAR_TYPE_LONG){
            if(TextUtils.isEmpty(date)){
                isError = true;
                errorMsg = "请选择可用时段";
            }
        }else {
            if(TextUtils.isEmpty(count)){
                isError = true;
                errorMsg = "请输入可用次数";
            }
        }


        if (isError) {
            // The toast is shown here, so onClick only checks the returned flag.
            ToastUtils.show(errorMsg);
        }

        return isError;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleMore:
                // Runs only when validation passes. The field that is not used is sent as an empty
                // string, because setTextViewState cleared it when the type was chosen.
                if (!addCarInfo()) {
                    CarInfoParam carInfo = new CarInfoParam();
                    // The kind selection is sent as carType and the type selection as storType.
                    carInfo.setCarType(carInfoKinds);
                    carInfo.setColor(carInfoColor);
                    carInfo.setStorType(carInfoType);
                    carInfo.setCode(binding.layoutInfo.carNumberEditText.getText().toString());
                    carInfo.setRemarks(binding.layoutInfo.carRemarksEditText.getText().toString());
                    String times = binding.layoutInfo.carCountEditText.getText().toString();
                    carInfo.setTimes(TextUtils.isEmpty(times)?"":times);
                    carInfo.setDate(binding.layoutInfo.carDateTextView.getText().toString());
                    addCarProtocol.execute(carInfo);
                }
                break;
            case R.id.carKindsTextView:
                // Each drop-down opens below its label, shifted right by the label's width.
                carKindsWindow.showAsDropDown(v, v.getWidth(), 0);
                break;
            case R.id.carTypeTexView:
                carTypeWindow.showAsDropDown(v, v.getWidth(), 0);
                break;
            case R.id.carColorTextView:
                carColorWindow.showAsDropDown(v, v.getWidth(), 0);
                break;
            case R.id.carDateTextView:
                showDate();
                break;
        }
    }

    /**
     * Builds a new dialog on each call, opening on the last picked date and limited to today or
     * later.
     */
    private void showDate(){
        DatePickerDialog.OnDateSetListener mdateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mYear = year;
                mMonth = month;
                mDay = dayOfMonth;
                String strDay;
                String strMonth;
                // mMonth 从 0 开始计数
                if (mMonth + 1 < 10) {
                    strMonth = "0" + (mMonth + 1);
                } else {
                    strMonth = (mMonth + 1) + "";
                }
                if (mDay < 10) {
                    strDay = "0" + mDay;
                } else {
                    strDay = mDay + "";
                }

                StringBuffer sb = new StringBuffer();
                sb.append(mYear).append("-").append(strMonth).append("-").append(strDay);
                binding.layoutInfo.carDateTextView.setText(sb.toString());
                dialog.dismiss();

            }
        };
        dialog = new DatePickerDialog(this, mdateListener, mYear, mMonth, mDay);
        dialog.getDatePicker().setMinDate(currentTime);
        dialog.show();
    }


    /**
     * Touches that no view consumes hide the custom plate keyboard if it is showing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (carKeyboardUtils.isShow()) {
            carKeyboardUtils.hideKeyboard();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void initViews(View view) {

    }

    /**
     * When the plate field is touched, both the system keyboard and the input method are
     * suppressed, and the custom keyboard is shown if it is hidden.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.carNumberEditText:
                // 隐藏原生键盘
                carKeyboardUtils.hideSystemKeyBroad();
                // 隐藏输入法键盘
                carKeyboardUtils.hideSoftInputMethod();

                if (!carKeyboardUtils.isShow()) {
                    // 显示自定义软件盘
                    carKeyboardUtils.showKeyboard();
                }
                break;
            default:
                if (carKeyboardUtils.isShow()) {
                    carKeyboardUtils.hideKeyboard();
                }
                break;

        }
        // Returning false lets the EditText still handle the touch itself, for focus and cursor
        // placement.
        return false;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String carNumber = s.toString();
        // The icon is shown only when the plate text is exactly 8 characters long.
        if (s.length() == 8) {
            binding.layoutInfo.imgIcon.setVisibility(View.VISIBLE);

        } else {
            binding.layoutInfo.imgIcon.setVisibility(View.GONE);
        }

        //车牌含“港”“澳”“学”时长度限为7位，否则为8位
        if (carNumber.contains("港") || carNumber.contains("澳") || carNumber.contains("学")) {
            binding.layoutInfo.carNumberEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        } else {
            binding.layoutInfo.carNumberEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
