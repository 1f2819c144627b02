/*
 * Shows one saved car record passed in through the intent and lets the user edit it after
 * switching the toggle on. Type, kind and colour come from three dropdown popups, the plate from a
 * custom car keyboard, and the date from a date picker. The selected Type fields are shared state:
 * setViewData seeds them, the popup callbacks replace them, and addCarInfo validates them before
 * the done button builds a CarInfoParam for EditCarInfoProtocol. EventBus handlers toast string
 * messages, and when a delete event arrives they close the screen two seconds later.
 */
package com.valmevio.app.page.activity.mine;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;

import androidx.databinding.DataBindingUtil;

import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.databinding.ActivityCarInfoBinding;
import com.valmevio.app.event.DeleteCarInfoEvent;
import com.valmevio.app.event.MineCarListEvent;
import com.valmevio.app.model.CarInfoParam;
import com.valmevio.app.protocol.EditCarInfoProtocol;
import com.valmevio.app.utils.CarInfoUtils;
import com.valmevio.app.utils.CarKeyboardUtils;
import com.valmevio.app.utils.ToastUtil;
import com.valmevio.app.widget.SelectCarInfoWindow;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车辆信息
 */
public class CarInfoActivity extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener, View.OnClickListener, View.OnTouchListener, TextWatcher {

    /**
     * Inflated in setContentView; every other method reaches its views through it, so it must
     * exist before initData runs setViewData.
     */
    private ActivityCarInfoBinding binding;
    /**
     * Intent extra key; the caller must put a serializable MineCarListEvent.MineCarInfo under it,
     * because initData casts it and setViewData dereferences it without a null check.
     */
    public static String PARAM_INFO = "info";
    private EditCarInfoProtocol editCarInfoProtocol;
    /**
     * The three selected Type values are seeded from the record, replaced by popup picks,
     * null-checked in addCarInfo and copied into the submitted param.
     */
    private CarInfoParam.Type carInfoType = null;           // 车辆类型
    private CarInfoParam.Type carInfoKinds = null;          // 车辆类别
    private CarInfoParam.Type carInfoColor = null;          // 车辆颜色
    private SelectCarInfoWindow carTypeWindow;          // 车辆类型选择
    private SelectCarInfoWindow carKindsWindow;          // 车辆种类选择
    private SelectCarInfoWindow carColorWindow;         // 车辆颜色选择
    private CarKeyboardUtils carKeyboardUtils;     // 键盘
    /**
     * Taken once in initData and used as the picker's minimum date, so days before the screen
     * opened cannot be chosen.
     */
    private long currentTime; //获取当前系统日期
    /**
     * 用于显示时间的变量
     */
    private int mYear;
    /**
     * These start at today and each pick overwrites them, so the next picker opens on the last
     * chosen date.
     */
    private int mMonth;
    private int mDay;

    /**
     * Kept as a field so the date listener can dismiss the same dialog that showDate opened.
     */
    private DatePickerDialog dialog; //日期选择器

    /**
     * Sent as the param id so the edit targets this record.
     */
    private String carId;    //车辆id

    @Override
    public void setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_car_info);
        initTitle(getString(R.string.title_edit_car));
    }

    @Override
    public void initViews(View view) {
        App.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {
        binding.layoutInfo.carTypeTexView.setOnClickListener(this);
        binding.layoutInfo.carKindsTextView.setOnClickListener(this);
        binding.layoutInfo.carColorTextView.setOnClickListener(this);
        binding.layoutInfo.carDateTextView.setOnClickListener(this);
        binding.openStateImageView.setOnCheckedChangeListener(this);
        binding.doneButton.setOnClickListener(this);
        // The helper is bound to the plate field; onTouch shows it and onTouchEvent hides it.
        carKeyboardUtils = new CarKeyboardUtils(this, binding.layoutInfo.carNumberEditText);
        binding.layoutInfo.carNumberEditText.setOnTouchListener(this);
        binding.layoutInfo.carNumberEditText.addTextChangedListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The cast result is not checked; a missing extra fails in setViewData.
        MineCarListEvent.MineCarInfo carInfo = (MineCarListEvent.MineCarInfo) intent.
                getSerializableExtra(PARAM_INFO);
        // Runs first, so the type, kind and colour fields are already non-null before any popup or
        // validation reads them.
        setViewData(carInfo);

        editCarInfoProtocol = new EditCarInfoProtocol(this);
        Calendar cal = Calendar.getInstance();
        // Captured before the year, month and day fields so the minimum date and the initial
        // picker date come from the same instant.
        currentTime = cal.getTimeInMillis();
        //获取当前的年月日
        mYear = cal.get(Calendar.YEAR);
        mMonth = cal.get(Calendar.MONTH);  //初始月份为0，显示月份为+1
        mDay = cal.get(Calendar.DAY_OF_MONTH);
        setData();
        // All inputs start disabled and the done button hidden until the toggle is checked.
        viewState(false);
    }

    private void setData() {
        // A long-term type (value equal to CAR_TYPE_LONG) enables the date and disables and clears
        // the count; any other value does the reverse.
        carTypeWindow = new SelectCarInfoWindow(this, CarInfoUtils.getCarType());
        carTypeWindow.setOnItemClick(new SelectCarInfoWindow.OnItemClick() {
            @Override
            public void click(CarInfoParam.Type type) {
                carInfoType = type;
                binding.layoutInfo.carTypeTexView.setText(type.getDisplay());
                // The value string is parsed as an integer before the comparison, so the Type
                // value must be numeric text.
                int value = Integer.valueOf(carInfoType.getValue());
                if (value == CarInfoParam.CAR_TYPE_LONG) {
                    setTextViewState(true, false);
                } else {
                    setTextViewState(false, true);
                }
            }
        });

        carKindsWindow = new SelectCarInfoWindow(this, CarInfoUtils.getCarKinds());
        carKindsWindow.setOnItemClick(new SelectCarInfoWindow.OnItemClick() {
            @Override
            public void click(CarInfoParam.Type type) {
                binding.layoutInfo.carKindsTextView.setText(type.getDisplay());
                carInfoKinds = type;
            }
        });

        carColorWindow = new SelectCarInfoWindow(this, CarInfoUtils.getColor());
        carColorWindow.setOnItemClick(new SelectCarInfoWindow.OnItemClick() {
            @Override
            public void click(CarInfoParam.Type type) {
                carInfoColor = type;
                binding.layoutInfo.carColorTextView.setText(type.getDisplay());
            }
        });
    }


    /**
     * Maps stored codes to labels: stor type "1" gives 长期, anything else 临时; car type "1", "2",
     * "3" give 轿车, SUV, 客车, anything else 货车; colour "1", "2" give 黑色, 白色, anything else 其它.
     */
    private void setViewData(MineCarListEvent.MineCarInfo carInfo) {
        carInfoKinds = carInfo.getCarType();
        carInfoType = carInfo.getStorType();
        carInfoColor = carInfo.getColor();
        carId = carInfo.getId();
        if (carInfo.getStorType().getValue().equals("1")) {
            binding.layoutInfo.carTypeTexView.setText("长期");
        } else {
            binding.layoutInfo.carTypeTexView.setText("临时");
        }
        if (carInfo.getCarType().getValue().equals("1")) {
            binding.layoutInfo.carKindsTextView.setText("轿车");
        } else if (carInfo.getCarType().getValue().equals("2")) {
            binding.layoutInfo.carKindsTextView.setText("SUV");
        } else if (carInfo.getCarType().getValue().equals("3")) {
            binding.layoutInfo.carKindsTextView.setText("客车");
        } else {
            binding.layoutInfo.carKindsTextView.setText("货车");
        }
        binding.layoutInfo.carNumberEditText.setText(carInfo.getCode());
        if (carInfo.getColor().getValue().equals("1")) {
            binding.layoutInfo.carColorTextView.setText("黑色");
        } else if (carInfo.getColor().getValue().equals("2")) {
            binding.layoutInfo.carColorTextView.setText("白色");
        } else {
            binding.layoutInfo.carColorTextView.setText("其它");
        }
        binding.layoutInfo.carDateTextView.setText(carInfo.getDate());
        // An empty times value leaves the count field as it is instead of writing an empty string
        // into it.
        if (!TextUtils.isEmpty(carInfo.getTimes())){
            binding.layoutInfo.carCountEditText.setText(carInfo.getTimes());
        }
        binding.layoutInfo.carRemarksEditText.setText(carInfo.getRemarks());
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The toggle alone switches the whole form between read-only and editable.
        viewState(isChecked);
    }

    /**
     * With true, all seven inputs are enabled, date and count alike; only a type popup pick calls
     * setTextViewState to narrow that to one of them.
     */
    private void viewState(boolean isChecked) {
        if (isChecked) {
            binding.doneButton.setVisibility(View.VISIBLE);
        } else {
            binding.doneButton.setVisibility(View.GONE);
        }
        binding.layoutInfo.carTypeTexView.setEnabled(isChecked);
        binding.layoutInfo.carKindsTextView.setEnabled(isChecked);
        binding.layoutInfo.carNumberEditText.setEnabled(isChecked);
        binding.layoutInfo.carColorTextView.setEnabled(isChecked);
        binding.layoutInfo.carDateTextView.setEnabled(isChecked);
        binding.layoutInfo.carCountEditText.setEnabled(isChecked);
        binding.layoutInfo.carRemarksEditText.setEnabled(isChecked);
    }

    @Override
    public void onClick(View view) {
        // Each popup drops down offset to the right by the anchor's own width; the done button
        // submits only after validation passes.
        switch (view.getId()) {
            case R.id.carTypeTexView:
                carTypeWindow.showAsDropDown(view, view.getWidth(), 0);
                break;
            case R.id.carKindsTextView:
                carKindsWindow.showAsDropDown(view, view.getWidth(), 0);
                break;
            case R.id.carColorTextView:
                carColorWindow.showAsDropDown(view, view.getWidth(), 0);
                break;
            case R.id.carDateTextView:
                showDate();
                break;
            case R.id.doneButton:
                // addCarInfo returns true when input is missing, so only a false result builds and
                // sends the param.
                boolean isAdd = addCarInfo();
                if (!isAdd) {
                    CarInfoParam param = new CarInfoParam();
                    param.setId(carId);
                    param.setCarType(carInfoKinds);
                    param.setColor(carInfoColor);
                    param.setStorType(carInfoType);
                    String code = binding.layoutInfo.carNumberEditText.getText().toString();
                    param.setCode(code);
                    String remarks = binding.layoutInfo.carRemarksEditText.getText().toString();
                    param.setRemarks(remarks);
                    String times = binding.layoutInfo.carCountEditText.getText().toString();
                    // An empty count is sent as an empty string.
                    if (TextUtils.isEmpty(times)){
                        param.setTimes("");
                    }else {
                        param.setTimes(times);
                    }

                    String date = binding.layoutInfo.carDateTextView.getText().toString();
                    param.setDate(date);
                    editCarInfoProtocol.execute(param);
                }
                break;
        }
    }

    /**
     * 判断输入框数据
     */
    private boolean addCarInfo() {
        // Checks run in a fixed order (type, kind, plate, colour) and the first one that is
        // missing sets the message; then long-term needs a date and any other type needs a count.
        // Example: long-term with no date toasts 请选择可用时段 and returns true. A false result means
        // the input is complete.
        boolean isAdd = true;
        String msg = "";
        String code = binding.layoutInfo.carNumberEditText.getText().toString();
        String time = binding.layoutInfo.carDateTextView.getText().toString();
        String number = binding.layoutInfo.carCountEditText.getText().toString();
        if (carInfoType == null) {
            msg = "请选择车辆类型";
        } else if (carInfoKinds == null) {
            msg = "请选择车辆种类";
        } else if (TextUtils.isEmpty(code)) {
            msg = "请输入车牌号码";
        } else if (carInfoColor == null) {
            msg = "请选择车辆颜色";
        } else {
            // The same numeric parse as the type popup decides which of date or count is required.
            int type = Integer.valueOf(carInfoType.getValue());
            if (type == CarInfoParam.CAR_TYPE_LONG) {
                if (TextUtils.isEmpty(time)) {
                    msg = "请选择可用时段";
                } else {
                    isAdd = false;
                }
            } else {
                if (TextUtils.isEmpty(number)) {
                    msg = "请输入可用次数";
                } else {
                    isAdd = false;
                }
            }
        }
        if (isAdd) {
            ToastUtil.showToast(this, msg);
        }
        return isAdd;
    }

    /**
     * 设置text是否可点击
     */
    private void setTextViewState(boolean isTime, boolean isCount) {
        // Callers pass either (true, false) or (false, true); the field that is switched off is
        // cleared and its hint reset, so a value left over from the other mode is never submitted.
        binding.layoutInfo.carDateTextView.setEnabled(isTime);
        binding.layoutInfo.carDateTipsTextView.setEnabled(isTime);
        binding.layoutInfo.carCountTipsTextView.setEnabled(isCount);
        binding.layoutInfo.carCountEditText.setEnabled(isCount);
        if (isTime) {
            binding.layoutInfo.carCountEditText.setText("");
            binding.layoutInfo.carCountEditText.setHint("请输入可用次数");
        }
        if (isCount) {
            binding.layoutInfo.carDateTextView.setText("");
            binding.layoutInfo.carDateTextView.setHint("请选择车辆可用时段");
        }
    }

    /**
     * 展示日期
     */
    private void showDate() {
        // The picker opens on the stored year, month and day, with a lower bound of currentTime.
        dialog = new DatePickerDialog(this, mdateListener, mYear, mMonth, mDay);
        dialog.getDatePicker().setMinDate(currentTime);
        dialog.show();
    }

    /**
     * 日期监听事件
     */
    private DatePickerDialog.OnDateSetListener mdateListener = new DatePickerDialog.OnDateSetListener() {
        // These fields live on the listener object and are overwritten on each pick.
        private String strMonth;
        private String strDay;

        public void onDateSet(DatePicker view, int year, int month, int day) {
            mYear = year;
            mMonth = month;
            mDay = day;
            // The month is zero-based, so it is shifted by one and zero-padded; month index 2 and
            // day 5 become "03" and "05", giving year-03-05.
            if (mMonth + 1 < 10) {
                strMonth = "0" + (String.valueOf(mMonth + 1));
            } else {
                strMonth = String.valueOf(mMonth + 1);
            }
            if (mDay < 10) {
                strDay = "0" + mDay;
            } else {
                strDay = String.valueOf(mDay);
            }
            StringBuffer sb = new StringBuffer();
            sb.append(mYear).append("-").append(strMonth).append("-").append(strDay);
            binding.layoutInfo.carDateTextView.setText(sb.toString());
            // Closes the dialog kept in the field by showDate.
            dialog.dismiss();
        }
    };


    /**
     * Any String posted on the bus is delivered on the main thread and shown as a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String info) {
        showToast(info);
    }

    /**
     * 删除车牌号成功之后返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteCarInfoEvent event) {
        // Shows the result, then finishes after 2000 ms; finish() runs on the Timer's own thread,
        // and cancelling the timer afterwards ends that thread.
        showToast(event.getInfo());
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                finish();
                timer.cancel();
            }
        };
        timer.schedule(task, 2000);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches the activity itself closes the custom plate keyboard if it is open.
        if (carKeyboardUtils.isShow()) {
            carKeyboardUtils.hideKeyboard();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.carNumberEditText:
                // The system keyboard and input method are suppressed first so only the custom
                // keyboard appears over the plate field.
                carKeyboardUtils.hideSystemKeyBroad();
                carKeyboardUtils.hideSoftInputMethod();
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
        // Returning false lets the EditText still handle the touch, for example to place the
        // cursor.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String s1 = s.toString();
        // The icon shows only at exactly 8 characters; 7 or 9 hide it.
        int length = s.length();
        if (length == 8) {
            binding.layoutInfo.imgIcon.setVisibility(View.VISIBLE);
        } else {
            binding.layoutInfo.imgIcon.setVisibility(View.GONE);
        }
        // A plate containing 港, 澳 or 学 is capped at 7 characters and any other at 8; the filter is
        // replaced on every change, so the cap follows the current text.
        if (s1.contains("港") || s1.contains("澳") || s1.contains("学")) {
            binding.layoutInfo.carNumberEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        } else {
            binding.layoutInfo.carNumberEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
