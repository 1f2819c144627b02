/*
 * Shows the fee status of one room and its parking spaces, and lets the user switch rooms or open
 * payment for any row. initData takes the room and the room list from the intent, fills the title,
 * builds the room picker and requests data. The answer arrives on the main thread as a
 * PropertycarEvent, and onEvent turns it into list rows. The adapter holds the same list, so rows
 * change by clearing and refilling it and then notifying. Picking a room in the popup repeats the
 * request, and a payment-success string posted on the bus refreshes the current room.
 */
package com.valmevio.app.page.activity.mainfunction;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.PropertycarEvent;
import com.valmevio.app.model.HomeInfoModel;
import com.valmevio.app.model.PropertyCarBean;
import com.valmevio.app.page.activity.mine.PaymentOrderActivity;
import com.valmevio.app.page.adapter.PropertycarAdapter;
import com.valmevio.app.protocol.PropertycarProtocol;
import com.valmevio.app.utils.DateUtil;
import com.valmevio.app.widget.HomePupWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PropertyCarActivity extends BaseActivity implements View.OnClickListener, HomePupWindow.OnItemClick, PropertycarAdapter.onClickListener {

    private LinearLayout backLayout;
    private TextView titleMore;
    private TextView titleName;
    private RecyclerView rlProperty;
    /**
     * Rooms offered in the title popup; initData replaces this list with the intent list.
     */
    private List<HomeInfoModel.DataBean.XiaoQuItem> xiaoQu = new ArrayList<>();
    private PropertycarProtocol protocol;
    private HomePupWindow pupWindow;
    /**
     * Room currently shown. It is set from the intent, then by each popup pick, and it is read
     * when building rows, refreshing and opening payment.
     */
    private HomeInfoModel.DataBean.XiaoQuItem xiaoQuInfo = new HomeInfoModel.DataBean.XiaoQuItem();
    /**
     * Same instance handed to the adapter in initViews, so it must be changed in place and never
     * reassigned.
     */
    private List<PropertyCarBean> list = new ArrayList<>();
    private PropertycarAdapter adapter;
    private PropertyCarBean bean;

    @Override
    public void setContentView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        App.getInstance().addActivity(this);
        setContentView(R.layout.activity_property_car);
    }

    @Override
    public void initViews(View contentView) {
        protocol = new PropertycarProtocol(this);
        backLayout = findViewById(R.id.backLayout);
        titleName = findViewById(R.id.titleName);
        titleMore = findViewById(R.id.titleMore);
        rlProperty = findViewById(R.id.rl_property);
        titleMore.setVisibility(View.VISIBLE);
        rlProperty.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PropertycarAdapter(this,list);
        rlProperty.setAdapter(adapter);

    }

    @Override
    public void initListeners() {
        backLayout.setOnClickListener(this);
        titleName.setOnClickListener(this);
        titleMore.setOnClickListener(this);
        adapter.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Both extras must be present, since the next lines dereference them.
        xiaoQuInfo = (HomeInfoModel.DataBean.XiaoQuItem) getIntent().getSerializableExtra("xiaoQuInfo");
        xiaoQu = (List<HomeInfoModel.DataBean.XiaoQuItem>) getIntent().getSerializableExtra("xiaoqulist");
        titleName.setText(xiaoQuInfo.getName() + "-" + xiaoQuInfo.getLouYu() + "-" + xiaoQuInfo.getDanYuan() + "-" + xiaoQuInfo.getRoom());
        // With an empty list no popup is built, so pupWindow stays null and the title click in
        // onClick does nothing.
        if (xiaoQu.size() > 0) {
            // The HashSet drops entries equal under the item's equals/hashCode, and the popup
            // order follows the set's iteration order rather than the intent list.
            pupWindow = new HomePupWindow(this, new ArrayList<>(new HashSet(xiaoQu)));
            pupWindow.setOnItemClick(this);
        }

        // The first request uses the intent's roomid extra; later requests use
        // xiaoQuInfo.getRoomId().
        protocol.execute(getIntent().getStringExtra("roomid"));
        showLoading();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backLayout:
                finish();
                break;
            case R.id.titleMore:
                startActivity(new Intent(mActivity, PaymentOrderActivity.class));
                break;
            case R.id.titleName:
                if (pupWindow != null) {
                    pupWindow.showAsDropDown(v);
                }
                break;
        }
    }

    @Override
    public void click(HomeInfoModel.DataBean.XiaoQuItem xiaoQuInfo, int position) {
        this.xiaoQuInfo = xiaoQuInfo;
        titleName.setText(this.xiaoQuInfo.getName() + "-" + this.xiaoQuInfo.getLouYu() + "-" + this.xiaoQuInfo.getDanYuan() + "-" + this.xiaoQuInfo.getRoom());
        pupWindow.dismiss();

        protocol.execute(this.xiaoQuInfo.getRoomId());
        showLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PropertycarEvent event) {
        long cha_day;

        // A null bean keeps the old rows, but the loading dialog is still closed at the end.
        if (event.getBean() != null) {
            list.clear();
            bean = new PropertyCarBean();
            // Row 0 is always the room itself, flagged ispro; PropertyCarPayActivity reads that
            // flag through the is extra to load property-fee packages.
            bean.setId(xiaoQuInfo.getRoomId());
            bean.setName(titleName.getText().toString());
            bean.setIspro(true);
            String activeEndStamp = dateToStamp(event.getBean().getActiveTime());
            String creditEndStamp = dateToStamp(event.getBean().getActiveTimePlus());
            // Today is formatted and reparsed like the other dates, so all three stamps are local
            // midnights. For example, an end date 10 days ahead gives 864000000 ms, and 864000000
            // / 1000 / 60 / 60 / 24 = 10.0.
            String todayStamp = dateToStamp(refFormatNowDate());
            long activeEnd = Long.parseLong(activeEndStamp);
            long creditEnd = Long.parseLong(creditEndStamp);
            long today = Long.parseLong(todayStamp);
            cha_day = activeEnd - today;
            // If the active end is today or later, the row shows days left to it. Otherwise, if
            // the credit end is today or later, it shows credit days. Otherwise it shows the
            // negative days since the active end. For example, an active end 3 days ago with a
            // credit end 4 days ahead gives 信用天数 with 4.0.
            if (cha_day >= 0) {
                bean.setTime(DateUtil.formatDouble(cha_day / 1000.0 / 60 / 60 / 24));
                bean.setStatus("剩余天数");
            } else {
                cha_day = creditEnd - today;
                if (cha_day >= 0) {
                    bean.setTime(DateUtil.formatDouble(cha_day / 1000.0 / 60 / 60 / 24));
                    bean.setStatus("信用天数");
                } else {
                    cha_day = activeEnd - today;
                    bean.setTime(DateUtil.formatDouble(cha_day / 1000.0 / 60 / 60 / 24));
                    bean.setStatus("剩余天数");
                }
            }
            list.add(bean);
            // One row per parking space, measured only against its own atime with no credit
            // fallback, so an expired space shows negative remaining days.
            for (int i = 0; i < event.getBean().getCheweiList().size(); i++) {
                bean = new PropertyCarBean();
                bean.setId(event.getBean().getCheweiList().get(i).getId());
                bean.setName(event.getBean().getCheweiList().get(i).getName());
                bean.setIspro(false);
                activeEndStamp = dateToStamp(event.getBean().getCheweiList().get(i).getAtime());
                activeEnd = Long.parseLong(activeEndStamp);
                cha_day = activeEnd - today;

                bean.setTime(DateUtil.formatDouble(cha_day / 1000.0 / 60 / 60 / 24));
                bean.setStatus("剩余天数");
                list.add(bean);
            }
            adapter.notifyDataSetChanged();
        }
        dismissLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String str) {
        // Matches the string PropertyCarPayActivity posts after a successful payment and reloads
        // the current room; any other string is ignored.
        if (str.equals("订单支付成功")) {
            protocol.execute(xiaoQuInfo.getRoomId());
        }
    }

    @Override
    public void onClick(View v, int postion) {
        Intent intent = new Intent(this, PropertyCarPayActivity.class);
        intent.putExtra("id", list.get(postion).getId());
        intent.putExtra("xqid", xiaoQuInfo.getId());
        intent.putExtra("is", list.get(postion).isIspro());
        startActivity(intent);
    }

    //    日期字符串转化为时间戳
    private String dateToStamp(String time) {
        // A date that does not parse gives "0", so the callers' Long.parseLong still succeeds.
        String res = "0";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = simpleDateFormat.parse(time);
            // Parsing with yyyy-MM-dd keeps only the day, so the stamp is local midnight of that
            // day.
            long time1 = date.getTime();//时间戳
            res = String.valueOf(time1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return res;
    }

    //    当前日期格式化为字符串
    private String refFormatNowDate() {
        Date nowTime = new Date(System.currentTimeMillis());
        SimpleDateFormat sdFormatter = new SimpleDateFormat("yyyy-MM-dd");
        String retStrFormatNowDate = sdFormatter.format(nowTime);

        return retStrFormatNowDate;
    }

}
