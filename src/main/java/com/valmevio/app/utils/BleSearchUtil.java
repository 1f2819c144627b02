/*
 * Wraps one shared Ble library instance for scanning, connecting and writing a UTF-8 string to a
 * device. Scan results are copied and posted to the default EventBus for subscribers to collect.
 * ConnectBle drives a one-shot cycle: once the device reports connected, BleWrite runs after 1500
 * ms, and either write outcome disconnects that device. All state is static, so every caller
 * shares the same scan callback and Ble instance.
 */
package com.valmevio.app.utils;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;

import com.valmevio.app.model.BleSearchBean;
import com.valmevio.app.model.ElevatorDoorBean;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class BleSearchUtil {
    private static   String  scanData;
    /* 蓝牙连接配对的状态 */
    public static Map<String, BleSearchBean> deviceMap = new HashMap<>();
    /* 蓝牙开启扫描与否 */
    public static boolean isScan = false;
    /* 实现连接后断开安全连接 */
    public static boolean  isDownBle= false;

    //电梯的门
    public static List<ElevatorDoorBean> edlist = new ArrayList<>();
    /**
     * Fetched once when the class loads; StartScan fetches it again if it is null.
     */
    private static Ble<BleSearchBean> ble = Ble.getInstance();

    //蓝牙扫描
    private static BleScanCallback<BleSearchBean> scanCallback = new BleScanCallback<BleSearchBean>() {

        @Override
        public void onLeScan(BleSearchBean device, int rssi, byte[] scanRecord) {
            // Each result is copied into a new bean holding address, name, type, rssi and scan
            // record, so subscribers never receive the library's own device object.
            BleSearchBean deviceBle = new BleSearchBean(device.getBleAddress(), device.getBleName());
            deviceBle.setRssi(rssi);
            deviceBle.setScanRecord2(scanRecord);
            deviceBle.setDeviceType(device.getDeviceType());
            //将扫描到的设备通过EventBus发出
            EventBus.getDefault().post(deviceBle);
        }

        @Override
        public void onScanFailed(int errorCode) {
            System.out.println("错误代码：" + errorCode);
        }
    };

    //开始扫描
    public static  void  StartScan(){
        if (ble == null){
            ble = Ble.getInstance();
        }
        // Checking isScanning first means repeated calls do not start a second scan.
        if (!ble.isScanning()){
            ble.startScan(scanCallback);
        }
    }

    //停止扫描
    public  static  void StopScan(){
        ble.stopScan();
    }
    //释放
    public static  void  BleReleased(){
        try {
            // Any exception from released is printed and swallowed, so callers carry on.
            ble.released();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //连接蓝牙
    public synchronized static void ConnectBle(BleSearchBean bleDevice ,String data) {
        ble.connect(bleDevice, new BleConnectCallback<BleSearchBean>() {

            @Override
            public void onConnectionChanged(BleSearchBean device) {
                if (device.isConnected()) {
                    System.out.println("连接成功");
                    System.out.println("去发送数据");
                    // new Handler() binds to the looper of the thread delivering this callback, so
                    // that thread must have a looper; the captured data string is written once
                    // 1500 ms pass.
                    Handler handler = new Handler();
                    handler.postDelayed(() ->BleWrite(device,data), 1500);
                }
                if (device.isDisconnected()) {
                    System.out.println("断开连接");
                }
            }

            @Override
            public void onConnectFailed(BleSearchBean device, int errorCode) {
                //连接失败
                System.out.println("连接失败：" + errorCode);
            }
        });
    }
    //断开蓝牙
    public static void DisConnectBle(BleSearchBean bleDevice) {
        System.out.println("BLE DISCONNECT SUCCESS");
        ble.disconnect(bleDevice);
    }
    //全部断开蓝牙
    public static void DisConnectAllBle() {
        // The calling thread then sleeps 200 ms before returning.
        ble.disconnectAll();
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    //写入数据
    //device是你要连接的device，第二个参数是你需要输入的数据 范围,第三个参数为服务的uuid,第四个参数为写入通道的uuid
    public synchronized static void BleWrite(BleSearchBean device , String data) {
        // If encoding failed, the empty array would still be written.
        byte[] bytesData = new byte[0];
        try {
            bytesData = data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        System.out.println("BLE CONNECT SUCCESS");
        // Write success and failure both disconnect the device, so each BleWrite ends with that
        // device disconnected.
        ble.writeByUuid(device, bytesData, UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"), new BleWriteCallback<BleSearchBean>() {
            @Override
            public void onWriteSuccess(BleSearchBean bean, BluetoothGattCharacteristic characteristic) {
                //写出成功
                System.out.println("发送成功");

                DisConnectBle(device);

            }
            @Override
            public void onWriteFailed(BleSearchBean bean, int errorCode) {
                //写出失败
                System.out.println(String.format("发送失败: %d",errorCode));
                DisConnectBle(device);
            }
        });
    }


}
