/*
 * Sends command and payload pairs over Bluetooth to scanned devices whose names match codes in the
 * "edlist" intent extra. Scan results arrive through onBleService and accumulate in blenamelist.
 * BLEOpen and BLETime filter that list against edlist, sort the matches and send to the first one.
 * Button handlers and the floor grid build payloads from intent extras plus a digit-sum check
 * code. BlueToothUtils reports back through result, which closes the loading dialog the send
 * methods opened; getSystemtime supplies the time fields and hex string that TimeInit packs into
 * the time payload.
 */
package com.valmevio.app.page.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.GetDayEvent;
import com.valmevio.app.model.BleDetailBean;
import com.valmevio.app.model.BleSearchBean;
import com.valmevio.app.model.ElevatorDoorBean;
import com.valmevio.app.model.PropertyDoBean;
import com.valmevio.app.page.adapter.PropertyDoAdapter;
import com.valmevio.app.protocol.GetDayProtocol;
import com.valmevio.app.utils.BleSearchUtil;
import com.valmevio.app.utils.BlueToothUtils;
import com.valmevio.app.widget.LoadingDialog;
import com.valmevio.app.widget.NoScrollGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the BlueToothUtils callback, which receives replies in result, and as the click
 * listener for every view wired in initListeners; the floor grid uses its own item listener.
 */
public class PropertyDoActivity extends BaseActivity implements BlueToothUtils.BlueToothCallBack, View.OnClickListener {
    private LinearLayout backLayout;
    private TextView titleName;
    private NoScrollGridView gvFloor;
    /**
     * Floor entries backing the grid adapter, filled once by initData; clicks read floors from it
     * by position.
     */
    private List<PropertyDoBean> list = new ArrayList<>();
    private PropertyDoAdapter adapter;
    private PropertyDoBean doBean;
    private BlueToothUtils blueToothUtils;
    /**
     * Latest scan entry per advertised name, filled by onBleService and cleared by onGetDay;
     * BLEOpen and BLETime read it.
     */
    private List<BleDetailBean> blenamelist = new ArrayList<>();
    /**
     * Scan entries whose name equals an edlist code, rebuilt on every send; after sorting, element
     * 0 is the target device.
     */
    List<BleDetailBean> blelist = new ArrayList<>();
    private String floorString;
    private LoadingDialog loadingDialog;
    private GetDayProtocol getDayProtocol;
    private String recordfloor;
    /**
     * Devices from the "edlist" intent extra; their codes decide which scanned names are usable,
     * and the list is forwarded to UpdatePersonActivity.
     */
    private ArrayList<ElevatorDoorBean> edlist = new ArrayList<>();
    /**
     * Pieces of the time payload set by TimeInit; year receives index 3 of getSystemtime, which is
     * the hour, and is not placed in the payload.
     */
    private String week = "";
    private String second = "";
    private String year = "";
    private String checkDigits = "";
    private LinearLayout llIc;
    private CardView cardAddKey;
    private Button btnRemoveKey;
    private Button btnAddTime;
    private Button btnAddPerson;
    private Button btnAddOpen;
    private Button btnAddClose;
    private Button btnUpdatePerson;
    private TextView tvName;
    private ImageView ivCommunity;
    private ImageView ivUnit;
    /**
     * Set by the card, remove-card and time actions; on a failed send it selects the weak-signal
     * toast and is cleared there, while a successful send leaves it set.
     */
    private boolean iscard = false;

    @Override
    public void setContentView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)   // 状态栏颜色，不写默认透明色
                .statusBarDarkFont(true) // 状态栏字体是深色，不写默认为亮色
                .init();

        App.getInstance().addActivity(this);

        setContentView(R.layout.activity_property_do);
    }

    @Override
    public void initViews(View view) {

        loadingDialog = new LoadingDialog(this);
        backLayout = findViewById(R.id.backLayout);
        titleName = findViewById(R.id.titleName);
        tvName = findViewById(R.id.tv_name);
        gvFloor = findViewById(R.id.gv_floor);
        llIc = findViewById(R.id.ll_ic);
        cardAddKey = findViewById(R.id.card_add_key);
        btnRemoveKey = findViewById(R.id.btn_remove_key);
        btnAddTime = findViewById(R.id.btn_add_time);
        btnAddPerson = findViewById(R.id.btn_add_person);
        btnAddOpen = findViewById(R.id.btn_add_open);
        btnAddClose = findViewById(R.id.btn_add_close);
        btnUpdatePerson = findViewById(R.id.btn_update_person);
        ivCommunity = findViewById(R.id.iv_community);
        ivUnit = findViewById(R.id.iv_unit);

        initTitle(getIntent().getStringExtra("name"));

        // BlueToothUtils gets this activity both as the context and as the callback whose result
        // method receives device replies.
        blueToothUtils = new BlueToothUtils(this, this);

        adapter = new PropertyDoAdapter(list, this);

        getDayProtocol = new GetDayProtocol(this);

        gvFloor.setAdapter(adapter);

        // The card, time and person controls are visible only when the isAdmin extra equals "1".
        if (getIntent().getStringExtra("isAdmin").equals("1")){
            llIc.setVisibility(View.VISIBLE);
        }else {
            llIc.setVisibility(View.GONE);
        }

        // Replaces the initial empty list with the one from the intent; both send methods iterate
        // it.
        edlist = (ArrayList<ElevatorDoorBean>) getIntent().getSerializableExtra("edlist");
    }

    @Override
    public void initListeners() {
        backLayout.setOnClickListener(this);
        cardAddKey.setOnClickListener(this);
        btnAddOpen.setOnClickListener(this);
        btnAddClose.setOnClickListener(this);
        btnAddPerson.setOnClickListener(this);
        btnRemoveKey.setOnClickListener(this);
        btnAddTime.setOnClickListener(this);
        btnUpdatePerson.setOnClickListener(this);
        ivCommunity.setOnClickListener(this);
        ivUnit.setOnClickListener(this);

        // Each floor sends command 0A with payload "000000" + id extra + two-character floor +
        // check code, zero-padded when under 10. Example: autocood 1234 and floor 5 give source
        // "12345", sum 15, payload "000000"+id+"05"+"15"; floor 12 gives "123412", sum 13, and
        // "12"+"13".
        gvFloor.setOnItemClickListener((parent, view, position, id) -> {
            // check code: digit sum of the auth code followed by the floor number
            String checkSource = ("" + getIntent().getLongExtra("autocood", 0) + list.get(position).getFloor());
            // Splitting on the empty string yields one-character pieces; the empty test skips any
            // empty piece the split can produce, so only digits reach parseInt.
            String digits[] = checkSource.split("");
            int code = 0;
            for (int i = 0; i < digits.length; i++) {
                if (!digits[i].equals("")) {
                    code += Integer.parseInt(digits[i]);
                }
            }
            // Floors 1 to 9 get a leading zero so the floor field is two characters; floors 10 and
            // up, including 97 to 99, are appended as they are.
            if (list.get(position).getFloor() < 10) {
                if (code < 10) {
                    BLEOpen("0A", "000000" + getIntent().getStringExtra("id") + "0" + list.get(position).getFloor() + "0" + code);
                } else {
                    BLEOpen("0A", "000000" + getIntent().getStringExtra("id") + "0" + list.get(position).getFloor() + code);
                }
            } else {
                if (list.get(position).getFloor() < 10) {
                    code = getIntent().getIntExtra("code", 0) + list.get(position).getFloor();
                }
                if (code < 10) {
                    BLEOpen("0A", "000000" + getIntent().getStringExtra("id") + list.get(position).getFloor() + "0" + code);
                } else {
                    BLEOpen("0A", "000000" + getIntent().getStringExtra("id") + list.get(position).getFloor() + code);
                }
            }
        });
    }

    @Override
    public void initData() {
        tvName.setText("小区名称：" + getIntent().getStringExtra("name"));
        // Builds 51 entries: positions 0 to 2 hold floors 97, 98 and 99, and positions 3 to 50
        // hold floors 1 to 48, so position 3 is floor 1, which the community and unit icons use.
        for (int i = 0; i < 51; i++) {
            doBean = new PropertyDoBean();
            if (i == 0) {
                doBean.setFloor(97);
            } else if (i == 1) {
                doBean.setFloor(98);
            } else if (i == 2) {
                doBean.setFloor(99);
            } else {
                doBean.setFloor(i - 2);
            }
            list.add(doBean);
        }
    }

    /**
     * Records each named scan result twice: in the shared BleSearchUtil.deviceMap keyed by name,
     * whose RSSI BLEOpen checks, and as a new BleDetailBean in blenamelist after earlier entries
     * with that name are removed, so the list keeps the latest RSSI per name. Results without a
     * name are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleService(BleSearchBean bean) {
        if (bean.getBleName() != null) {
            BleSearchUtil.deviceMap.put(bean.getBleName(), bean);
            for (int i = 0; i < blenamelist.size(); i++) {
                if (blenamelist.get(i).getName().equals(bean.getBleName())) {
                    blenamelist.remove(i);
                }
            }
            BleDetailBean bleDetailBean = new BleDetailBean();
            bleDetailBean.setName(bean.getBleName());
            bleDetailBean.setRssi(bean.getRssi());
            blenamelist.add(bleDetailBean);
        }
    }

    /**
     * The payload is week, second, the last two digits of timeParts index 0, the hex string, "00", then
     * checkDigits. PropertyLoginActivity.uptime is added to the current millis before formatting. The
     * result is uppercased because Long.toHexString produces lowercase letters.
     */
    private void TimeInit() {
        StringBuffer hextime = new StringBuffer();
        List<Object> timeParts = getSystemtime(System.currentTimeMillis() + PropertyLoginActivity.uptime);
        // Index 6 is the weekday, always a two-character String such as "03", and index 5 is the
        // seconds field.
        week = timeParts.get(6) + "";
        second = timeParts.get(5) + "";
        year = timeParts.get(3) + "";
        // checkDigits is always two characters. A checksum of 7 gives "07", 45 gives "45", and 123 keeps
        // its last two digits, "23". Exactly 10 falls to the last branch, which still yields "10".
        if ((int) timeParts.get(8) < 10) {
            checkDigits = "0" + timeParts.get(8);
        } else if ((int) timeParts.get(8) > 10 && (int) timeParts.get(8) < 100) {
            checkDigits = timeParts.get(8) + "";
        } else {
            checkDigits = String.valueOf(timeParts.get(8)).substring(String.valueOf(timeParts.get(8)).length() - 2);
        }
        // The hex string at index 7 is eight characters after padding, so with two-character week,
        // second and year parts plus "00" and two check digits, the payload is 18 characters.
        BLETime("0B", hextime.append(week).append(second).append(String.valueOf(timeParts.get(0)).substring(2)).append(timeParts.get(7)).append("00").append(checkDigits).toString().toUpperCase());
    }

    /**
     * After two seconds, sends 0500 when the day flag is true and the second character of
     * recordfloor is "0", or 0F00 when the flag is false and that character is "1", addressed with
     * the first matched device's name plus "0000"; then blenamelist is cleared, so later sends
     * need fresh scan results.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetDay(GetDayEvent data) {
        Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (data.getData().isData()) {
                    if (recordfloor.substring(1, 2).equals("0")) {
                        blueToothUtils.startBlueTooth("0500", blelist.get(0).getName() + "0000");
                    }
                } else if (!data.getData().isData()) {
                    if (recordfloor.substring(1, 2).equals("1")) {
                        blueToothUtils.startBlueTooth("0F00", blelist.get(0).getName() + "0000");
                    }
                }
                blenamelist.clear();
            }
        }, 2000);
    }

    /**
     * Only the scan-timeout message closes the loading dialog; other String events are ignored
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if (msg.equals(getString(R.string.scan_timeout))) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Receives the device reply from BlueToothUtils; the dialog stays up two more seconds, then
     * the toast reports success when the reply contains 成功 and failure otherwise.
     */
    @Override
    public void result(String result) {
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            loadingDialog.dismiss();
            if (result.contains("成功")) {
                showToast("操作成功");
            } else {
                showToast("操作失败");
            }
        }, 2000);
    }

    /**
     * Shows the loading dialog, collects scanned names that equal an edlist code into blelist,
     * copying that device's id, sorts them and sends to element 0. The command sent is the last
     * two characters of that device's name followed by cmd, so a name ending "3F" with cmd "0A"
     * sends "3F0A". Failure paths dismiss the dialog and toast; on success the dialog is left for
     * result to close.
     */
    private void BLEOpen(String cmd, String payload) {
        loadingDialog.show();
        try {
            blelist.clear();
            for (int i = 0; i < blenamelist.size(); i++) {
                if (blenamelist.get(i).getName() != null) {
                    for (int j = 0; j < edlist.size(); j++) {
                        if (blenamelist.get(i).getName().equals(edlist.get(j).getCode())) {
                            blenamelist.get(i).setId(edlist.get(j).getId());
                            blelist.add(blenamelist.get(i));
                        }
                    }
                }
            }
            if (blelist.size() != 0) {
                Collections.sort(blelist);
                if (blelist.size() > 1) {
                    // A tie in RSSI between the first two entries leaves no single target; the
                    // exception is caught below and reported like a weak signal.
                    if (blelist.get(0).getRssi() == blelist.get(1).getRssi()) {
                        throw new IllegalStateException("two devices report the same signal strength");
                    }
                }
                // The RSSI tested is the deviceMap entry for that name, the latest scan of it;
                // values below -95 stop the send.
                if (BleSearchUtil.deviceMap.get(blelist.get(0).getName()).getRssi() < -95) {
                    loadingDialog.dismiss();
                    if (iscard) {
                        ToastUtils.show("抱歉，当前蓝牙控制信号弱！");
                        iscard = false;
                    } else {
                        ToastUtils.show("抱歉，当前蓝牙控制信号弱！");
                    }
                } else {
                    BleSearchBean blesearch = BleSearchUtil.deviceMap.get(blelist.get(0).getName());
                    blueToothUtils.AddOrRemoveBlueTooth(blesearch.getBleName().substring(blesearch.getBleName().length() - 2) + cmd, payload);
                }
            } else {
                loadingDialog.dismiss();
                if (iscard) {
                    ToastUtils.show("抱歉，当前蓝牙控制信号弱！");
                    iscard = false;
                } else {
                    ToastUtils.show("抱歉，当前蓝牙控制信号弱！");
                }
            }
        } catch (Exception e) {
            loadingDialog.dismiss();
            if (iscard) {
                ToastUtils.show("抱歉，当前蓝牙控制信号弱！");
                iscard = false;
            } else {
                ToastUtils.show("抱歉，当前蓝牙控制信号弱！");
            }
        } finally {
            System.gc();
        }
    }

    /**
     * Uses the same device selection as BLEOpen but has no RSSI threshold, and when iscard is
     * clear the failure toasts come from string resources: find_fail when nothing matches,
     * manager_fail on an exception. TimeInit, its only caller here, runs after iscard is set, so
     * its failures show the weak-signal toast.
     */
    private void BLETime(String cmd, String payload) {
        loadingDialog.show();
        try {
            blelist.clear();
            for (int i = 0; i < blenamelist.size(); i++) {
                if (blenamelist.get(i).getName() != null) {
                    for (int j = 0; j < edlist.size(); j++) {
                        if (blenamelist.get(i).getName().equals(edlist.get(j).getCode())) {
                            blenamelist.get(i).setId(edlist.get(j).getId());
                            blelist.add(blenamelist.get(i));
                        }
                    }
                }
            }
            if (blelist.size() != 0) {
                Collections.sort(blelist);
                if (blelist.size() > 1) {
                    if (blelist.get(0).getRssi() == blelist.get(1).getRssi()) {
                        throw new IllegalStateException("two devices report the same signal strength");
                    }
                }
                BleSearchBean blesearch = BleSearchUtil.deviceMap.get(blelist.get(0).getName());
                blueToothUtils.AddOrRemoveBlueTooth(blesearch.getBleName().substring(blesearch.getBleName().length() - 2) + cmd, payload);
            } else {
                loadingDialog.dismiss();
                if (iscard) {
                    ToastUtils.show("抱歉，当前蓝牙控制信号弱！");
                    iscard = false;
                } else {
                    ToastUtils.show(getString(R.string.find_fail));
                }
            }
        } catch (Exception e) {
            loadingDialog.dismiss();
            if (iscard) {
                ToastUtils.show("抱歉，当前蓝牙控制信号弱！");
                iscard = false;
            } else {
                ToastUtils.show(getString(R.string.manager_fail));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backLayout:
                finish();
                break;
            // After confirmation, sends 0D000000 with the id followed by the check code padded to
            // four characters; the code is the digit sum of autocood, so 1234 sums to 10 and gives
            // id+"0010", while 1203 sums to 6 and gives id+"0006".
            case R.id.btn_remove_key:
                new AlertDialog.Builder(this)
                        .setTitle("警告，您名下所有IC卡将被删除掉！")
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                        .setPositiveButton("确定", (dialog, which) -> {
                            // Set before sending so that a failed send shows the weak-signal toast
                            // and clears the flag.
                            iscard = true;
                            String checkSource = ("" + getIntent().getLongExtra("autocood", 0));
                            String digits[] = checkSource.split("");
                            int code = 0;
                            for (int i = 0; i < digits.length; i++) {
                                if (!digits[i].equals("")) {
                                    code += Integer.parseInt(digits[i]);
                                }
                            }
                            if (code < 10) {
                                BLEOpen("0D000000", getIntent().getStringExtra("id") + "000" + code);
                            } else {
                                BLEOpen("0D000000", getIntent().getStringExtra("id") + "00" + code);
                            }
                            dialog.dismiss();
                        })

                        .show();
                break;
            // Open and close carry eighteen zero characters, the same length as the time payload
            // built by TimeInit.
            case R.id.btn_add_open:
                BLEOpen("05", "000000000000000000");
                break;
            case R.id.btn_add_close:
                BLEOpen("01", "000000000000000000");

                break;
            case R.id.btn_add_time:
                iscard = true;
                TimeInit();
                break;
            case R.id.btn_add_person:
                Intent intent1 = new Intent(this, AddPersonActivity.class);
                intent1.putExtra("id", getIntent().getStringExtra("quartersId"));
                intent1.putExtra("name", getIntent().getStringExtra("name"));
                startActivity(intent1);
                break;
            // Uses the same check code as the remove case but sends command 0C000000 instead of
            // 0D000000.
            case R.id.card_add_key:
                iscard = true;
                String checkSource = ("" + getIntent().getLongExtra("autocood", 0));
                String digits[] = checkSource.split("");
                int code = 0;
                for (int i = 0; i < digits.length; i++) {
                    if (!digits[i].equals("")) {
                        code += Integer.parseInt(digits[i]);
                    }
                }
                if (code < 10) {
                    BLEOpen("0C000000", getIntent().getStringExtra("id") + "000" + code);
                } else {
                    BLEOpen("0C000000", getIntent().getStringExtra("id") + "00" + code);
                }

                break;
            case R.id.btn_update_person:
                Intent intent = new Intent(this, UpdatePersonActivity.class);
                // Only the quartersId extra and the edlist are forwarded here, without the name.
                intent.putExtra("id", getIntent().getStringExtra("quartersId"));
                Bundle b1 = new Bundle();
                b1.putSerializable("edlist", edlist);
                intent.putExtras(b1);
                startActivity(intent);
                break;
            case R.id.iv_community:
            case R.id.iv_unit:
                // Both icons send the floor-1 command, since list position 3 holds floor 1;
                // autocood 1234 gives source "12341", sum 11, and payload "000000"+id+"01"+"11".
                String floorCheckSource = ("" + getIntent().getLongExtra("autocood", 0) + list.get(3).getFloor());
                String floorDigits[] = floorCheckSource.split("");
                int floorCheckCode = 0;
                for (int i = 0; i < floorDigits.length; i++) {
                    if (!floorDigits[i].equals("")) {
                        floorCheckCode += Integer.parseInt(floorDigits[i]);
                    }
                }
                if (floorCheckCode < 10) {
                    BLEOpen("0A", "000000" + getIntent().getStringExtra("id") + "0" + list.get(3).getFloor() + "0" + floorCheckCode);
                } else {
                    BLEOpen("0A", "000000" + getIntent().getStringExtra("id") + "0" + list.get(3).getFloor() + floorCheckCode);
                }
                break;
            default:
                break;
        }
    }

    /*
     年、月、日、时、分、秒、星期、时间的十六进制串、校验和
     */
    public static List<Object> getSystemtime(long second) {
        // Returns nine elements in the order of the comment above. A field under 10 is stored as a
        // String with a leading zero, otherwise as an Integer, so callers convert with
        // String.valueOf or concatenation.
        List<Object> list = new ArrayList<>();
        // The parameter goes to new Date, so it is milliseconds since the epoch, formatted in the
        // default time zone.
        Date date = new Date(second);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateParts[] = format.format(date).split(" ");
        if (Integer.parseInt(dateParts[0].split("-")[0]) < 10) {
            list.add("0" + Integer.parseInt(format.format(date).split(" ")[0].split("-")[0]));
        } else {
            list.add(Integer.parseInt(format.format(date).split(" ")[0].split("-")[0]));
        }
        // The month test adds 1 before comparing, so months 1 to 8 are stored padded and month 9
        // is stored as the Integer 9; the length checks where index 1 is appended pad it back to
        // "09".
        if (Integer.parseInt(format.format(date).split(" ")[0].split("-")[1]) + 1 < 10) {
            list.add("0" + Integer.parseInt(format.format(date).split(" ")[0].split("-")[1]));
        } else {
            list.add(Integer.parseInt(format.format(date).split(" ")[0].split("-")[1]));
        }
        if (Integer.parseInt(format.format(date).split(" ")[0].split("-")[2]) < 10) {
            list.add("0" + Integer.parseInt(format.format(date).split(" ")[0].split("-")[2]));
        } else {
            list.add(Integer.parseInt(format.format(date).split(" ")[0].split("-")[2]));
        }
        if (Integer.parseInt(format.format(date).split(" ")[1].split(":")[0]) < 10) {
            list.add("0" + Integer.parseInt(format.format(date).split(" ")[1].split(":")[0]));
        } else {
            list.add(Integer.parseInt(format.format(date).split(" ")[1].split(":")[0]));
        }
        if (Integer.parseInt(format.format(date).split(" ")[1].split(":")[1]) < 10) {
            list.add("0" + Integer.parseInt(format.format(date).split(" ")[1].split(":")[1]));
        } else {
            list.add(Integer.parseInt(format.format(date).split(" ")[1].split(":")[1]));
        }
        if (Integer.parseInt(format.format(date).split(" ")[1].split(":")[2]) < 10) {
            list.add("0" + Integer.parseInt(format.format(date).split(" ")[1].split(":")[2]));
        } else {
            list.add(Integer.parseInt(format.format(date).split(" ")[1].split(":")[2]));
        }
        // 星期几（星期日为 0）
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        // DAY_OF_WEEK minus 1 ranges from 0 to 6, so this branch always runs and the weekday is
        // always a two-character String.
        if (instance.get(Calendar.DAY_OF_WEEK) - 1 < 10) {
            list.add("0" + (instance.get(Calendar.DAY_OF_WEEK) - 1));
        } else {
            list.add(instance.get(Calendar.DAY_OF_WEEK) - 1);
        }
        StringBuilder userInfo = new StringBuilder();
        // Checksum digits come from weekday, second, two-digit year, hour, day, minute, month,
        // then "00"; with sixteen digits the sum is at most 144.
        userInfo.append(list.get(6)).append(list.get(5)).append(String.valueOf(list.get(0)).substring(2)).append(list.get(3))
                .append(String.valueOf(list.get(2))).append(list.get(4));
        if (String.valueOf(list.get(1)).length() == 1) {
            userInfo.append("0").append(list.get(1));
        } else {
            userInfo.append(list.get(1));
        }
        userInfo.append("00");
        // 校验和：所有数字之和
        int i = 0;
        for (int j = 0; j < userInfo.length(); j++) {
            // Every character is a decimal digit because every field appended is numeric.
            i = i + Integer.parseInt(String.valueOf(userInfo.charAt(j)));
        }
        StringBuffer data = new StringBuffer();
        StringBuilder hexSource = new StringBuilder();
        // Hour, day, minute, two-digit month and "00" form a ten-digit decimal number; its largest
        // value, 2331591200, fits in eight hex digits.
        hexSource.append(list.get(3)).append(String.valueOf(list.get(2))).append(list.get(4));
        if (String.valueOf(list.get(1)).length() == 1) {
            hexSource.append("0").append(list.get(1));
        } else {
            hexSource.append(list.get(1));
        }
        hexSource.append("00");
        // Parsing drops leading zeros before conversion: 1405070300 becomes "53bfabdc", while
        // "0001000100" parses to 1000100, hex "f42a4", which the padding below turns into
        // "000f42a4".
        data.append(Long.toHexString(Long.valueOf(hexSource.toString())));
        // Lengths 7, 6 and 5 are left-padded with zeros to reach 8 characters. Other lengths are
        // added unchanged.
        if (data.toString().length() == 7) {
            data.insert(0, "0");
            list.add(data.toString());
        } else if (data.toString().length() == 6) {
            data.insert(0, "00");
            list.add(data.toString());
        } else if (data.toString().length() == 5) {
            data.insert(0, "000");
            list.add(data.toString());
        } else {
            list.add(data.toString());
        }
        // The checksum is added as an Integer, which is what lets TimeInit cast index 8 to int.
        list.add(i);
        return list;
    }

}
