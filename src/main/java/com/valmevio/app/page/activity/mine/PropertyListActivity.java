/*
 * Shows the residential compounds carried in the PropertyBean handed over by the login screen and
 * lets the user pick one. On start, initData turns the bean's elevator list into ElevatorDoorBean
 * entries. If the server clock is 0 to 1500 ms ahead of the device clock, it also builds a time
 * string from getSystemtime and hands it with "0B" to BlueToothUtils. Picking a row through the
 * adapter's checked callback marks it as the only selected item and opens PropertyDoActivity with
 * that compound's fields and the elevator list.
 */
package com.valmevio.app.page.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.model.ElevatorDoorBean;
import com.valmevio.app.model.PropertyBean;
import com.valmevio.app.page.adapter.PropertyNameAdapter;
import com.valmevio.app.utils.BlueToothUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PropertyListActivity extends BaseActivity implements View.OnClickListener, PropertyNameAdapter.onCheckedListener, BlueToothUtils.BlueToothCallBack {
    private LinearLayout backLayout;
    private TextView titleName;

    private RecyclerView proList;
    private PropertyNameAdapter adapter;
    /**
     * Backs the adapter directly, so the selection flags changed in checkedListener show up after
     * notifyDataSetChanged.
     */
    private List<PropertyBean.DataBean.XiaoQuListBean> list = new ArrayList<>();
    private BlueToothUtils blueToothUtils;
    private PropertyBean bean;
    /**
     * Holds the Bluetooth time payload built in initData; it starts empty and the shown code only
     * appends to it.
     */
    StringBuffer sb = new StringBuffer();
    /**
     * Two-character, zero-padded parts of the payload, filled in initData from the getSystemtime
     * result.
     */
    String second = "";
    String hour = "";
    String day = "";
    String minutes = "";
    String month = "";
    String checkDigits = "";
    /**
     * Elevator id and code pairs, passed on to PropertyDoActivity under the "edlist" key.
     */
    ArrayList<ElevatorDoorBean> blelist = new ArrayList<ElevatorDoorBean>();
    private Timer timer = new Timer(false);

    @Override
    public void setContentView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        App.getInstance().addActivity(this);
        setContentView(R.layout.activity_property_list);
    }

    @Override
    public void initViews(View view) {
        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        titleName = (TextView) findViewById(R.id.titleName);
        proList = (RecyclerView) findViewById(R.id.pro_list);
        blueToothUtils = new BlueToothUtils(this, this);
        proList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initListeners() {
        backLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        list.clear();
        titleName.setText("选择小区");
        // The bean comes from the login screen under "PropertyBean"; it is dereferenced without a
        // check, so the extra must be present.
        bean = (PropertyBean) getIntent().getSerializableExtra("PropertyBean");
        blelist.clear();
        for (int i = 0; i < bean.getData().getSysDiantiList().size(); i++) {
            ElevatorDoorBean bean1 = new ElevatorDoorBean();
            bean1.setId(bean.getData().getSysDiantiList().get(i).getId());
            bean1.setCode(bean.getData().getSysDiantiList().get(i).getSysDeviceDiantiCode());
            blelist.add(bean1);
        }
        // The payload is built only when the bean's server time is ahead of the device clock by 0
        // to 1500 ms inclusive. A device clock ahead of the server, or one that lags by more,
        // skips the Bluetooth step, and the compound list is still filled below.
        if (0 <= bean.getData().getCurrentTimeMillis() - System.currentTimeMillis() && bean.getData().getCurrentTimeMillis() - System.currentTimeMillis() <= 1500) {
            List<Integer> list = getSystemtime(System.currentTimeMillis());
            // Index 6 is the weekday (0 for Sunday), a single digit, so the leading zero makes it
            // two characters.
            sb.append("0" + list.get(6));
            if (list.get(5) < 10) {
                second = "0" + list.get(5);
            } else {
                second = "" + list.get(5);
            }
            if (list.get(3) < 10) {
                hour = "0" + list.get(3);
            } else {
                hour = "" + list.get(3);
            }
            if (list.get(2) < 10) {
                day = "0" + list.get(2);
            } else {
                day = "" + list.get(2);
            }
            if (list.get(4) < 10) {
                minutes = "0" + list.get(4);
            } else {
                minutes = "" + list.get(4);
            }
            if (list.get(1) < 10) {
                month = "0" + list.get(1);
            } else {
                month = "" + list.get(1);
            }
            // Keeps the last two digits of the digit sum: 7 becomes "07", 45 stays "45" and 123
            // becomes "23"; 10 falls to the last branch but still yields "10".
            if (list.get(7) < 10) {
                checkDigits = "0" + list.get(7);
            } else if (list.get(7) > 10 && list.get(7) < 100) {
                checkDigits = "" + list.get(7);
            } else {
                checkDigits = (String.valueOf(list.get(7)).substring(String.valueOf(list.get(7)).length() - 2));
            }
            // Order is weekday, second, two-digit year, hour, day, minute, month, four zeros, then
            // check digits, each part two characters except the zeros, so the payload is 20
            // characters.
            sb.append(second).append(String.valueOf(list.get(0)).substring(2, 4)).append(hour).append(day).append(minutes).append(month).append("0000").append(checkDigits);
            blueToothUtils.AddOrRemoveBlueTooth("0B", sb.toString());
        }
        // The list is filled after the Bluetooth step, so compounds show whether or not the
        // payload was sent.
        list.addAll(bean.getData().getXiaoQuList());
        adapter = new PropertyNameAdapter(list, this);
        proList.setAdapter(adapter);
        adapter.setOnCheckedListener(this);
    }

    /**
     * 获取时间戳的年月日时分秒星期，末项为各位数字之和
     */
    private List<Integer> getSystemtime(long loginDate) {
        List<Integer> list = new ArrayList<>();
        Date date = new Date(loginDate);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Each field is read by formatting the date again and splitting the "yyyy-MM-dd HH:mm:ss"
        // text; indices 0 to 5 hold year, month, day, hour, minute and second.
        list.add(Integer.parseInt(format.format(date).split(" ")[0].split("-")[0]));
        list.add(Integer.parseInt(format.format(date).split(" ")[0].split("-")[1]));
        list.add(Integer.parseInt(format.format(date).split(" ")[0].split("-")[2]));
        list.add(Integer.parseInt(format.format(date).split(" ")[1].split(":")[0]));
        list.add(Integer.parseInt(format.format(date).split(" ")[1].split(":")[1]));
        list.add(Integer.parseInt(format.format(date).split(" ")[1].split(":")[2]));
        /**
         * 若一周第一天为星期天，则-1
         */
        list.add(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1);
        // Joins the two-digit year and zero-padded month, then day, hour, minute, second and
        // weekday without padding. With month 3, day 15, hour 9, minute 7, second 4 and weekday 2,
        // the digits after the year are 0,3,1,5,9,7,4,2, which sum to 31 plus the year's two
        // digits. The weekday is read from the current clock, not from loginDate.
        String digitSource = String.valueOf(String.valueOf(list.get(0)).substring(2, 4)) + (String.valueOf(list.get(1)).length() == 1 ? ("0" + list.get(1)) : (list.get(1))) + String.valueOf(list.get(2)) + String.valueOf(list.get(3)) + String.valueOf(list.get(4)) + String.valueOf("" + list.get(5) + list.get(6));
        int digitSum = 0;
        for (int i = 0; i < digitSource.length(); i++) {
            digitSum += Integer.parseInt(String.valueOf(digitSource.charAt(i)));
        }
        list.add(digitSum);
        return list;
    }

    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backLayout:
                this.finish();
                break;
        }
    }

    @Override
    public void checkedListener(View v, int position) {
        // Clears every flag before setting the chosen one, so at most one compound stays selected.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIsselecct(false);
        }
        list.get(position).setIsselecct(true);
        adapter.notifyDataSetChanged();
        // PropertyDoActivity receives the admin flag and the compound's name, code, autoonly
        // value, id and hex string, plus the elevator list in a bundle.
        Intent intent = new Intent(this, PropertyDoActivity.class);
        intent.putExtra("isAdmin", bean.getData().getIsAdmin());
        intent.putExtra("name", list.get(position).getName());
        intent.putExtra("code", list.get(position).getCode());
        intent.putExtra("autocood", list.get(position).getAutoonly());
        intent.putExtra("quartersId", list.get(position).getId());
        intent.putExtra("id", "" + list.get(position).getAutoHexString());
        Bundle bundle = new Bundle();
        bundle.putSerializable("edlist", blelist);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {

    }

    @Override
    public void result(String message) {

    }
}
