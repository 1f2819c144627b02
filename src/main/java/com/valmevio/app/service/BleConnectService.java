/*
 * Keeps a partial wake lock for at most 15 minutes and, on each start command, runs a worker
 * thread that matches the latest scanned names and RSSI values against BleSearchUtil.edlist. The
 * scan list arrives through EventBus on the main thread and is swapped into a volatile field that
 * the worker reads. The worker polls every 150 ms and stops when "isble" is false, the SDK is
 * below P, the "down" timestamp is over 15 minutes old, or edlist is empty. Each match sends one
 * connect command and removes entries from edlist.
 */
package com.valmevio.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import com.valmevio.app.App;
import com.valmevio.app.R;
import com.valmevio.app.model.BleDetailBean;
import com.valmevio.app.model.ElevatorDoorBean;
import com.valmevio.app.util.ShareUtils;
import com.valmevio.app.utils.BleSearchUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 蓝牙连接服务，后台进行连接蓝牙相关操作
 * 该服务不绑定界面，在后端独立运行
 * 进入界面后开通过EventBus传递蓝牙List
 *
 */

public class BleConnectService extends Service {

    private Thread connectThread;
    /**
     * Written on the main thread by onBleService and read by the worker, so the whole list
     * reference is replaced rather than mutated.
     */
    private volatile List<BleDetailBean> blenamelist = new ArrayList<>();

    private PowerManager.WakeLock wakeLock=null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock =  powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, App.class.getName());
        // 1 * 60 * 15 * 1000 = 900,000 ms, so the lock releases itself after 15 minutes even if
        // onDestroy is never reached.
        wakeLock.acquire(1 * 60 * 15 * 1000L);
        blenamelist.clear();
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command starts another thread; because BleConnectList is synchronized on the
        // service, a later thread waits until the running one returns.
        connectThread = new Thread(this::BleConnectList);
        connectThread.start();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(wakeLock!=null){
            wakeLock.release();
            wakeLock=null;
        }

        try {
            // The interrupt ends the loop only when it lands in the sleep, where
            // InterruptedException makes the worker return.
            connectThread.interrupt();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleService(List<BleDetailBean> blelist) {
        this.blenamelist = blelist;

    }

    private synchronized void BleConnectList() {

        boolean isble = ShareUtils.getBoolean(this, "isble", true);
        if (!isble) {
            return;
        }

        try {
            while (BleSearchUtil.edlist.size() > 0) {

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    return;
                }

                if (!ShareUtils.getBoolean(this, "isble", true)) {
                    return;
                }
                try {
                    Thread.sleep(150);
                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                boolean isFind = false;
                // "down" holds a millisecond time as a string; with no stored value "0" is used,
                // so the difference exceeds 900,000 and the loop posts the timeout string and ends
                // at once.
                if (System.currentTimeMillis() - Long.parseLong(ShareUtils.getString(this, "down", "0")) > 1000 * 60 * 15) {
                    EventBus.getDefault().post(getString(R.string.ServiceTimeOut));
                    return;

                }
                // Local copy so one pass works on a single list even if onBleService swaps in a
                // new one meanwhile.
                List<BleDetailBean> blenamelist = this.blenamelist;
                for (ElevatorDoorBean a : BleSearchUtil.edlist) {
                    for (int i = 0; i < blenamelist.size(); i++) {
                        if(a.getCode().equals(blenamelist.get(i).getName())&&blenamelist.get(i).getRssi() >= -70){
                            System.out.println("当前设备："+blenamelist.get(i).getName()+"信号强度："+blenamelist.get(i).getRssi());
                            // The command is "AAFF", the name's last two characters, "00", the
                            // order from index 6 up to two characters before its end, then "55";
                            // for a 12-character order, characters 6 to 9 are used.
                            BleSearchUtil.ConnectBle(BleSearchUtil.deviceMap.get(blenamelist.get(i).getName()),"AAFF"+blenamelist.get(i).getName().substring(blenamelist.get(i).getName().length()-2)+"00"+a.getOrder().substring(6,a.getOrder().length()-2)+"55");
                            // Removes every entry whose Is equals the matched one's, not just the
                            // matched code.
                            BleSearchUtil.edlist.removeIf(b -> b.getIs()==a.getIs());
                            isFind = true;
                            // Both loops are left right after the removal so the for-each over
                            // edlist never continues on the changed list; the while loop then
                            // starts a fresh pass.
                            break;
                        }
                    }
                    if (isFind) {
                        break;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
