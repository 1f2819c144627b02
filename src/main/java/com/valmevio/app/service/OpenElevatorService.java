/*
 * Builds a device list from cached home info, collects scan results from EventBus as one name/RSSI
 * entry per device, and every 3 seconds tries a one-tap open. A Timer posts to mHandler, so
 * BLEOpen runs on the main thread, the same thread as the EventBus subscriber, and blenamelist is
 * touched from one thread. BLEOpen runs only while the app is not in the foreground. It picks the
 * first device after sorting, needs an RSSI above -81 and an unlocked status, and checks a floor
 * flag read from that device's scan record before calling BlueToothUtils.startBlueTooth.
 */
package com.valmevio.app.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.feasycom.util.FileUtil;
import com.google.gson.Gson;
import com.valmevio.app.NetWorkCode;
import com.valmevio.app.model.BleDetailBean;
import com.valmevio.app.model.BleSearchBean;
import com.valmevio.app.model.ElevatorDoorBean;
import com.valmevio.app.model.HomeInfoModel;
import com.valmevio.app.util.AppIsReceptionUtils;
import com.valmevio.app.util.ShareUtils;
import com.valmevio.app.utils.BleSearchUtil;
import com.valmevio.app.utils.BlueToothUtils;
import com.valmevio.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 一键开门服务
 *
 */

public class OpenElevatorService extends Service implements BlueToothUtils.BlueToothCallBack {

    /**
     * Rebuilt on every BLEOpen call from the names that match edlist.
     */
    List<BleDetailBean> blelist = new ArrayList<>();
    private BlueToothUtils blueToothUtils;
    /**
     * Holds one entry per advertised name with its newest RSSI; cleared after an open so later
     * ticks wait for fresh scans.
     */
    private List<BleDetailBean> blenamelist = new ArrayList<>();
    /**
     * Filled only by fillDevices from the first XiaoQu of the cached home info.
     */
    private List<ElevatorDoorBean> edlist = new ArrayList<>();
    private Timer timer;
    private Gson gson = new Gson();
    private HomeInfoModel.DataBean.XiaoQuItem xiaoQuInfo;
    private HomeInfoModel homeInfoModel = new HomeInfoModel();

    private String floorString;
    private String recordfloor;
    private int index = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    @Override
    public ComponentName startForegroundService(Intent service) {
        return super.startForegroundService(service);
    }

    private void init() {
        EventBus.getDefault().register(this);
        blueToothUtils = new BlueToothUtils(this, this);
        // Runs before the timer starts; if it leaves edlist empty, BLEOpen returns before it reads
        // xiaoQuInfo.
        loadCachedHomeInfo();
        timer = new Timer();
        // First tick runs right away (delay 0), then every 3000 ms until onDestroy cancels the
        // timer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 0;
                mHandler.sendMessage(message);
            }
        }, 0, 3000);
    }

    private void loadCachedHomeInfo() {
        // Gson gives null for an empty stored string, which the null check below handles.
        homeInfoModel =  gson.fromJson(ShareUtils.getString(this, "HomeInfo",""), HomeInfoModel.class);
        if (homeInfoModel != null && homeInfoModel.getData() != null) {
            // Only a response with the SUCCESS code fills the device list.
            if (homeInfoModel.getCode() == NetWorkCode.SUCCESS) {
                fillDevices(homeInfoModel);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (AppIsReceptionUtils.isForeground(OpenElevatorService.this)) {

                    } else {
                        BLEOpen();
                    }
                    break;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void result(String result) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleService(BleSearchBean scan) {
        if (scan.getBleName() != null) {
            // Keeps the full scan result by name so BLEOpen can read its current RSSI and raw scan
            // record.
            BleSearchUtil.deviceMap.put(scan.getBleName(), scan);
            if (blenamelist.size() > 0) {
                // Drops the older entry for this name before adding the new one, so each name
                // keeps its newest RSSI.
                for (int i = 0; i < blenamelist.size(); i++) {
                    if (blenamelist.get(i).getName().equals(scan.getBleName())) {
                        blenamelist.remove(i);
                    }
                }
                BleDetailBean bean = new BleDetailBean();
                bean.setName(scan.getBleName());
                bean.setRssi(scan.getRssi());
                blenamelist.add(bean);
            } else {

                BleDetailBean bean = new BleDetailBean();
                bean.setName(scan.getBleName());
                bean.setRssi(scan.getRssi());
                blenamelist.add(bean);
            }
        }
    }


    private void fillDevices(HomeInfoModel info) {
        this.homeInfoModel = info;
        if (homeInfoModel == null) {
            return;
        }
        List<HomeInfoModel.DataBean.XiaoQuItem> xiaoQuList = homeInfoModel.getData().getXiaoQu();
        // Only the first XiaoQu is used. An empty list leaves edlist unfilled.
        if (xiaoQuList.isEmpty()) {
            return;
        }
        xiaoQuInfo = xiaoQuList.get(0);
        // Cleared first so a repeated call rebuilds the list instead of appending duplicates.
        edlist.clear();
        for (int i = 0; i < xiaoQuInfo.getDianTiList().size(); i++) {
            ElevatorDoorBean device = new ElevatorDoorBean();
            device.setCode(xiaoQuInfo.getDianTiList().get(i).getSysDeviceDiantiCode());
            // Is tags the source list (0 to 3 across the four loops); BleConnectService removes
            // matched entries by this value. Every entry gets the same FangChanId as its order.
            device.setIs(0);
            device.setId(xiaoQuInfo.getDianTiList().get(i).getId());
            device.setOrder(xiaoQuInfo.getFangChanId());
            edlist.add(device);
        }
        for (int i = 0; i < xiaoQuInfo.getDoorList().size(); i++) {
            ElevatorDoorBean device = new ElevatorDoorBean();
            device.setCode(xiaoQuInfo.getDoorList().get(i).getSysDeviceDiantiCode());
            device.setIs(1);
            device.setId(xiaoQuInfo.getDoorList().get(i).getId());
            device.setOrder(xiaoQuInfo.getFangChanId());
            edlist.add(device);
        }

        for (int i = 0; i < xiaoQuInfo.getDamenList().size(); i++) {
            ElevatorDoorBean device = new ElevatorDoorBean();
            device.setCode(xiaoQuInfo.getDamenList().get(i).getSysDeviceDoorCode());
            device.setIs(2);
            device.setId(xiaoQuInfo.getDamenList().get(i).getId());
            device.setOrder(xiaoQuInfo.getFangChanId());
            edlist.add(device);
        }

        for (int i = 0; i < xiaoQuInfo.getDaoZhaList().size(); i++) {
            ElevatorDoorBean device = new ElevatorDoorBean();
            device.setCode(xiaoQuInfo.getDaoZhaList().get(i).getSysDeviceDaozhaCode());
            device.setIs(3);
            device.setId(xiaoQuInfo.getDaoZhaList().get(i).getId());
            device.setOrder(xiaoQuInfo.getFangChanId());
            edlist.add(device);
        }
    }

    /**
     * 开门遍历蓝牙广播列表
     */

    private void BLEOpen() {
        try {
            blelist.clear();
            for (int i = 0; i < blenamelist.size(); i++) {
                for (int j = 0; j < edlist.size(); j++) {
                    if (blenamelist.get(i).getName().equals(edlist.get(j).getCode())) {
                        // Copies the id of the matching edlist entry onto the scan entry before it
                        // is collected.
                        blenamelist.get(i).setId(edlist.get(j).getId());
                        blelist.add(blenamelist.get(i));
                    }

                }
            }

            if (blelist.size() == 0) {
                return;
            }

            // Relies on BleDetailBean's natural order to put the chosen device at index 0.
            Collections.sort(blelist);
            if (blelist.size() > 1) {
                // When the first two have equal RSSI, no device is chosen on this tick.
                if (blelist.get(0).getRssi() == blelist.get(1).getRssi()) {
                    return;
                }
            }

            // Uses the RSSI from the latest stored scan, not the value kept in blelist.
            if (BleSearchUtil.deviceMap.get(blelist.get(0).getName()).getRssi() > -81) {
                if (xiaoQuInfo.isUnLockStatus()) {
                    BleSearchBean device = BleSearchUtil.deviceMap.get(blelist.get(0).getName());
                    int floorNo = Integer.valueOf(xiaoQuInfo.getFloor());
                    String floor = "";
                    // Pads to two digits, e.g. floor 7 gives "07" and floor 12 gives "12".
                    if (floorNo < 10) {
                        floor = "0" + floorNo;
                    } else {
                        floor = String.valueOf(floorNo);
                    }
                    String dataString = FileUtil.bytesToHex(device.getScanRecord2(), device.getScanRecord2().length);
                    // Hex-encodes the raw scan record, takes the part before the first "abcd", and
                    // keeps its last 14 hex characters.
                    recordfloor = dataString.split("abcd")[0].substring(dataString.split("abcd")[0].length() - 14);
                    // Takes the single character at index floorNo - 1, e.g. floor 3 reads index 2
                    // of the string StringUtils.getFloorOpen returns.
                    String s = StringUtils.getFloorOpen(recordfloor).substring(floorNo-1,floorNo);
                    if (s.equals("0")) {
                        // Passes the BLE name's last two characters plus "00" and the FangChanId.
                        blueToothUtils.startBlueTooth(device.getBleName().substring(device.getBleName().length() - 2) + "00", xiaoQuInfo.getFangChanId());
                        blenamelist.clear();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure here, such as a missing deviceMap entry or a floor that will not parse,
            // ends only this tick; the next timer tick tries again.
            e.printStackTrace();
        }
    }
}
