/*
 * Sends IC card commands over Bluetooth: "06" to create, "09" to renew and "07" to remove.
 * BleSearchBean scan events fill blenamelist and BleSearchUtil.deviceMap. Each button press runs
 * BLEOpen, which keeps only the devices whose name matches a getSysDeviceDiantiCode of xiaoQuInfo,
 * checks the signal strength of the first one and passes the command to BlueToothUtils.
 * BlueToothUtils reports the outcome through result. The card values time and fcid come either
 * from the intent or from ICAgainProtocol via a StringEvent.
 */
package com.valmevio.app.page.activity.mainfunction;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.base.BaseActivity;
import com.valmevio.app.event.StringEvent;
import com.valmevio.app.model.BleDetailBean;
import com.valmevio.app.model.BleSearchBean;
import com.valmevio.app.model.HomeInfoModel;
import com.valmevio.app.pop.IcManagerPop;
import com.valmevio.app.protocol.ICAgainProtocol;
import com.valmevio.app.utils.BleSearchUtil;
import com.valmevio.app.utils.BlueToothUtils;
import com.valmevio.app.utils.DateUtil;
import com.valmevio.app.widget.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ICManagerActivity extends BaseActivity implements View.OnClickListener, BlueToothUtils.BlueToothCallBack, IcManagerPop.onSubmitClickListener {
    private LinearLayout backLayout;
    private TextView titleName;
    private LoadingDialog loadingDialog;
    private CardView cardAddKey,cardAgainKey;
    private Button btnRemoveKey;
    private IcManagerPop icManagerPop;
    private BlueToothUtils blueToothUtils;
    private ICAgainProtocol icAgainProtocol;
    /**
     * Each path below assigns both fields from the same source; create and renew send time, remove
     * sends fcid, and both stay null until one of those paths runs.
     */
    private String time,fcid;
    /**
     * Set by BLEOpen before any command is sent; result reads it to tell a create ("06") apart
     * from the other commands.
     */
    private String status;
    public HomeInfoModel.DataBean.XiaoQuItem xiaoQuInfo = new HomeInfoModel.DataBean.XiaoQuItem();
    /**
     * Latest scan entry per device name; BLEOpen clears it after each attempt that does not throw,
     * so a new command needs fresh scan results.
     */
    private List<BleDetailBean> blenamelist = new ArrayList<>();
    private boolean createoragain = false;

    @Override
    public void setContentView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        setContentView(R.layout.activity_icmanager);
    }

    @Override
    public void initViews(View view) {
        App.getInstance().addActivity(this);
        initTitle("IC卡管理");

        loadingDialog = new LoadingDialog(this);

        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        titleName = (TextView) findViewById(R.id.titleName);
        cardAddKey = (CardView)findViewById(R.id.card_add_key);
        cardAgainKey = (CardView)findViewById(R.id.card_again_key);
        btnRemoveKey = (Button)findViewById(R.id.btn_remove_key);

        icManagerPop = new IcManagerPop(this);
        icManagerPop.setOnSubmitClickListener(this);

        blueToothUtils = new BlueToothUtils(this, this);
        icAgainProtocol = new ICAgainProtocol(this);

        xiaoQuInfo = (HomeInfoModel.DataBean.XiaoQuItem) getIntent().getSerializableExtra("xiaoQuInfo");
        // From the home screen the card values come with the intent. Otherwise they are requested
        // by room id and set in onEvent(StringEvent).
        if (getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equals("home")) {
            time = getIntent().getStringExtra("fcid");
            fcid = getIntent().getStringExtra("fcid");
        } else {
            // The dialog stays open until onEvent(StringEvent) dismisses it.
            loadingDialog.show();
            icAgainProtocol.execute(getIntent().getStringExtra("roomid"));
        }
    }

    @Override
    public void initListeners() {
        backLayout.setOnClickListener(this);
        cardAddKey.setOnClickListener(this);
        cardAgainKey.setOnClickListener(this);
        btnRemoveKey.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    // 订阅方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleService(BleSearchBean event) {
        if (event.getBleName() != null) {
            // deviceMap keeps the latest bean per name and is where BLEOpen reads the RSSI it
            // checks.
            BleSearchUtil.deviceMap.put(event.getBleName(), event);
            // Drops the earlier entry for this name so that the new RSSI replaces it rather than
            // duplicating it.
            for (int i = 0; i < blenamelist.size(); i++) {
                if (blenamelist.get(i).getName().equals(event.getBleName())) {
                    blenamelist.remove(i);
                }
            }
            BleDetailBean bleDetailBean = new BleDetailBean();
            bleDetailBean.setName(event.getBleName());
            bleDetailBean.setRssi(event.getRssi());
            blenamelist.add(bleDetailBean);
        }
    }

    // 订阅方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StringEvent event) {
        loadingDialog.dismiss();
        // The success text is split on ":" and element 1 becomes both values; for example
        // "成功:A1:B2" yields "A1".
        if (event.getStr().contains("成功")) {
            time = event.getStr().split(":")[1];
            fcid = event.getStr().split(":")[1];
        } else if (event.getStr().equals(getString(R.string.scan_timeout))) {
            loadingDialog.dismiss();
        } else {
            ToastUtils.show("系统异常");
        }
    }

    @Override
    public void result(String result) {
        loadingDialog.dismiss();
        if (result.contains("成功")) {
            ToastUtils.show("指令发送成功");

            // After a successful create, if the intent's time date falls before today, a warning
            // dialog appears 2 seconds later; a date equal to today does not trigger it because
            // the comparison is strict.
            if (status.equals("06") && Long.parseLong(DateUtil.dateToStamp(getIntent().getStringExtra("time")))
                    < Long.parseLong(DateUtil.dateToStamp(refFormatNowDate())))  {
                Handler handler = new Handler();
                Runnable runnable = () -> {
                    // Skips the dialog if the activity began finishing during the delay.
                    if (!this.isFinishing()) {
                        new AlertDialog.Builder(this)
                                .setTitle("续期失败\nIC卡续期操作无效，请先去缴费！")
                                .setPositiveButton("我知道了", (dialog, which) -> {
                                    dialog.dismiss();
                                })
                                .show();
                    }
                };
                handler.postDelayed(runnable, 2000);//2秒后执行
            }
        } else {
            ToastUtils.show("指令发送失败");
        }

    }

    /**
     * blestatus is the command code and time is the card value sent with it; every failure path
     * dismisses the loading dialog that the callers show.
     */
    private void BLEOpen(String blestatus, String time) {
        status = blestatus;
        try {
            // 筛选出属于本小区电梯的蓝牙设备
            List<BleDetailBean> listbleName = new ArrayList<>();
            for (int i = 0; i < blenamelist.size(); i++) {
                if (blenamelist.get(i).getName() != null) {

                    // A device qualifies only if its name exactly equals one of the compound's
                    // getSysDeviceDiantiCode values.
                    for (int j = 0; j < xiaoQuInfo.getDianTiList().size(); j++) {
                        if (blenamelist.get(i).getName().equals(xiaoQuInfo.getDianTiList().get(j).getSysDeviceDiantiCode())) {
                            listbleName.add(blenamelist.get(i));
                        }
                    }
                }
            }
            if (listbleName.size() == 0) {
                ToastUtils.show("抱歉，当前蓝牙控制信号弱！");
                loadingDialog.dismiss();
                blenamelist.clear();
                return;
            }
            // The device used is the first in BleDetailBean's natural order.
            Collections.sort(listbleName);
            // The RSSI comes from deviceMap, not from the list entry; for example -95 is rejected
            // and -85 is sent.
            if (BleSearchUtil.deviceMap.get(listbleName.get(0).getName()).getRssi() < -90) {
                loadingDialog.dismiss();
                ToastUtils.show(getString(R.string.manager_fail));
                blenamelist.clear();
            } else {
                // The command is the last two characters of the device name followed by the code;
                // for example a name ending in "A3" with "09" gives "A309".
                blueToothUtils.AddOrRemoveBlueTooth(listbleName.get(0).getName().substring(listbleName.get(0).getName().length() - 2) + blestatus, time);
                loadingDialog.show();
                blenamelist.clear();
            }
        } catch (Exception e) {
            loadingDialog.dismiss();
            ToastUtils.show("抱歉，当前蓝牙控制信号弱！");
        }
    }

    /**
     * Today's date as yyyy-MM-dd in the default time zone; the callers compare it with the
     * intent's time after both pass through DateUtil.dateToStamp.
     */
    private String refFormatNowDate() {
        Date nowTime = new Date(System.currentTimeMillis());
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd");
        String retStrFormatNowDate = time.format(nowTime);
        return retStrFormatNowDate;
    }

    @Override
    public void submitClickListener(View view) {
        //移除IC卡
        BLEOpen("07",fcid);
    }

    @Override
    public void onClick(View view) {
        if(view == backLayout){
            finish();
        }else if(view == cardAddKey){
            //创建IC卡
            loadingDialog.show();
            BLEOpen("06",time);
        }else if(view == cardAgainKey){
            //续期IC卡
            if (Long.parseLong(DateUtil.dateToStamp(getIntent().getStringExtra("time")))
                    < Long.parseLong(DateUtil.dateToStamp(refFormatNowDate())))  {
                ToastUtils.show("IC卡续期操作无效，请先去缴费！");
            }else{
                //发送续期指令
                loadingDialog.show();
                BLEOpen("09",time);
            }
        }else if(view == btnRemoveKey){
            // Removal first shows the confirmation popup, whose submit calls submitClickListener,
            // which sends "07" with fcid.
            icManagerPop.showPopupWindow();
        }
    }
}
