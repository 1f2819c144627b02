/*
 * Broadcasts a short BLE advertisement that carries a hex payload, then stops it after a delay.
 * Each public method turns the adapter on if needed, checks that advertising is available and
 * builds the payload bytes. It then stops any earlier advertisement and, one second later, starts
 * a connectable, low-latency, high-power advertisement with those bytes as manufacturer data. The
 * shared mAdvertiseCallback reports success or failure to the caller's BlueToothCallBack, and on
 * success it schedules the stop after KeyColleagueAct.time milliseconds. Every early exit and
 * every caught exception posts the scan_timeout string on the default EventBus, so listeners can
 * treat it as a failed attempt.
 */
package com.valmevio.app.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.valmevio.app.BlueT.com.mingbikes.beaconmock.Conversion;
import com.valmevio.app.R;
import com.valmevio.app.page.activity.KeyColleagueAct;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class BlueToothUtils {

    /**
     * Used for the Bluetooth system service, string resources and toasts, and held for the
     * object's whole lifetime.
     */
    private Context context;
    /**
     * May be null; both advertise callbacks check it before reporting.
     */
    private BlueToothCallBack callBack;
    public static String TAG = BlueToothUtils.class.getName();
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Reassigned on every start call. The delayed start and the stop timer read this field when
     * they run, so they act on the advertiser fetched by the latest call.
     */
    private BluetoothLeAdvertiser mBluetoothLeAdvertiser;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so
     * construction must happen on a thread with a Looper; the one-second delayed start runs on
     * that thread.
     */
    private Handler handler = new Handler();
    public BlueToothUtils(Context context,BlueToothCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
//        初始化BluetoothAdapter，通过BluetoothManager
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Every method assumes this adapter is non-null.
        bluetoothAdapter = bluetoothManager.getAdapter();
    }

    //广播发射蓝牙数据
    public void startBlueTooth(String hkId,String key){
        // The try only covers the synchronous checks; an exception thrown by the delayed start a
        // second later is not caught here.
        try {
            if(!bluetoothAdapter.isEnabled()){
                // enable() only requests the change, so the adapter may still be off at the next
                // check, which then takes the failure branch.
                bluetoothAdapter.enable();
            }
            //如果蓝牙没有打开
            if(!bluetoothAdapter.isEnabled()){
                showToast(context.getString(R.string.open_the_ble));
                EventBus.getDefault().post(context.getString(R.string.scan_timeout));
                return;
            }else{
                // The check passes when multiple advertisement is supported, or when the
                // lowercased brand contains either of the two listed names. Those devices continue
                // even when the flag is false and rely on the null check below.
                if(!bluetoothAdapter.isMultipleAdvertisementSupported() && !Build.BRAND.toLowerCase().contains("huawei") && !Build.BRAND.toLowerCase().contains("honor")){//判断是否支持蓝牙广播
                    showToast(context.getString(R.string.ble_advertise_unhave));
                    EventBus.getDefault().post(context.getString(R.string.scan_timeout));
                    return;
                }
                mBluetoothLeAdvertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
                if(mBluetoothLeAdvertiser == null){
                    showToast(context.getString(R.string.ble_advertise_unhave));
                    EventBus.getDefault().post(context.getString(R.string.scan_timeout));
                    return;
                }
                //广播数据
                if(TextUtils.isEmpty(key)){
                    showToast("请输入要广播的数据");
                    EventBus.getDefault().post(context.getString(R.string.scan_timeout));
                    return;
                }
                // Starts a discovery scan alongside the advertisement; its boolean result is
                // ignored.
                bluetoothAdapter.startDiscovery();
                // Example: hkId "01" and key "A1B2" give "AAFF01A1B255". The resulting bytes plus
                // headers must fit the 31-byte advertising packet, or onStartFailure gets code 1.
                String str = "AAFF"+hkId+key+"55";
                // This only probes that settings can be built; the advertisement itself uses a
                // fresh connectable set built inside the runnable.
                AdvertiseSettings advSettings = createAdvSettings(false);
                if(advSettings == null){
                    showToast(context.getString(R.string.ble_advertise_unhave));
                    EventBus.getDefault().post(context.getString(R.string.scan_timeout));
                    return;
                }
                final byte[] data = Conversion.hexString2Bytes(str);
                // Stopping with the same callback first clears an advertisement from an earlier
                // call, so the new start is not rejected as already started (code 3).
                mBluetoothLeAdvertiser.stopAdvertising(mAdvertiseCallback);
                // Leaves a one-second gap between the stop above and the new start.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBluetoothLeAdvertiser.startAdvertising(createAdvSettings(true),createAdvertiseData(data),mAdvertiseCallback);
                    }
                }, 1000);
            }
        }catch (Exception e){
            // This path shows no toast; it only posts the timeout string.
            EventBus.getDefault().post(context.getString(R.string.scan_timeout));
        }
    }



    //广播发射蓝牙数据
    public void AddOrRemoveBlueTooth(String hkId,String key){
        // Runs the same checks, payload framing "AAFF"+hkId+key+"55" and one-second restart as
        // startBlueTooth.
        try {
            if(!bluetoothAdapter.isEnabled()){
                bluetoothAdapter.enable();
            }
            //如果蓝牙没有打开
            if(!bluetoothAdapter.isEnabled()){
                showToast(context.getString(R.string.open_the_ble));
                EventBus.getDefault().post(context.getString(R.string.scan_timeout));
                return;
            }else{
                if(!bluetoothAdapter.isMultipleAdvertisementSupported() && !Build.BRAND.toLowerCase().contains("huawei") && !Build.BRAND.toLowerCase().contains("honor")){//判断是否支持蓝牙广播
                    showToast(context.getString(R.string.ble_advertise_unhave));
                    EventBus.getDefault().post(context.getString(R.string.scan_timeout));
                    return;
                }
                mBluetoothLeAdvertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
                if(mBluetoothLeAdvertiser == null){
                    showToast(context.getString(R.string.ble_advertise_unhave));
                    EventBus.getDefault().post(context.getString(R.string.scan_timeout));
                    return;
                }
                //广播数据
                if(TextUtils.isEmpty(key)){
                    showToast("请输入要广播的数据");
                    EventBus.getDefault().post(context.getString(R.string.scan_timeout));
                    return;
                }
                bluetoothAdapter.startDiscovery();
                String str = "AAFF"+hkId+key+"55";
                AdvertiseSettings advSettings = createAdvSettings(false);
                if(advSettings == null){
                    showToast(context.getString(R.string.ble_advertise_unhave));
                    EventBus.getDefault().post(context.getString(R.string.scan_timeout));
                    return;
                }
                final byte[] data = Conversion.hexString2Bytes(str);
                mBluetoothLeAdvertiser.stopAdvertising(mAdvertiseCallback);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBluetoothLeAdvertiser.startAdvertising(createAdvSettings(true),createAdvertiseData(data),mAdvertiseCallback);
                    }
                }, 1000);
            }
        }catch (Exception e){
            EventBus.getDefault().post(context.getString(R.string.scan_timeout));
        }
    }



    //广播发射蓝牙数据
    public void CardPersonBlueTooth(String key){
        // Runs the same checks and timing as startBlueTooth, but with no hkId.
        try {
            if(!bluetoothAdapter.isEnabled()){
                bluetoothAdapter.enable();
            }
            //如果蓝牙没有打开
            if(!bluetoothAdapter.isEnabled()){
                showToast(context.getString(R.string.open_the_ble));
                EventBus.getDefault().post(context.getString(R.string.scan_timeout));
                return;
            }else{
                if(!bluetoothAdapter.isMultipleAdvertisementSupported() && !Build.BRAND.toLowerCase().contains("huawei") && !Build.BRAND.toLowerCase().contains("honor")){//判断是否支持蓝牙广播
                    showToast(context.getString(R.string.ble_advertise_unhave));
                    EventBus.getDefault().post(context.getString(R.string.scan_timeout));
                    return;
                }
                mBluetoothLeAdvertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
                if(mBluetoothLeAdvertiser == null){
                    showToast(context.getString(R.string.ble_advertise_unhave));
                    EventBus.getDefault().post(context.getString(R.string.scan_timeout));
                    return;
                }
                //广播数据
                if(TextUtils.isEmpty(key)){
                    showToast("请输入要广播的数据");
                    EventBus.getDefault().post(context.getString(R.string.scan_timeout));
                    return;
                }
                bluetoothAdapter.startDiscovery();
                AdvertiseSettings advSettings = createAdvSettings(false);
                if(advSettings == null){
                    showToast(context.getString(R.string.ble_advertise_unhave));
                    EventBus.getDefault().post(context.getString(R.string.scan_timeout));
                    return;
                }
                // The key is converted as-is with no prefix or suffix, so it must already be the
                // whole hex payload.
                final byte[] data = Conversion.hexString2Bytes(key);
                mBluetoothLeAdvertiser.stopAdvertising(mAdvertiseCallback);
                handler.postDelayed(() -> mBluetoothLeAdvertiser.startAdvertising(createAdvSettings(true),createAdvertiseData(data),mAdvertiseCallback), 1000);
            }
        }catch (Exception e){
            EventBus.getDefault().post(context.getString(R.string.scan_timeout));
        }
    }


    /**
     * Toasts through ToastUtil with the stored context.
     */
    private void showToast(String str){
        ToastUtil.showToast(context,str);
    }

    //蓝牙广播监听
    private AdvertiseCallback mAdvertiseCallback = new AdvertiseCallback() {
        @Override
        public void onStartSuccess(AdvertiseSettings settingInEffect) {
            super.onStartSuccess(settingInEffect);
            // Reports the fixed success text to the caller.
            if(callBack!=null){
                callBack.result("开启成功");
            }
//            关闭广播
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mBluetoothLeAdvertiser.stopAdvertising(mAdvertiseCallback);
                    timer.cancel();
                }
            }, KeyColleagueAct.time);
            if (settingInEffect != null) {
                Log.d(TAG, "onStartSuccess TxPowerLv=" + settingInEffect.getTxPowerLevel()
                        + " mode=" + settingInEffect.getMode()
                        + " timeout=" + settingInEffect.getTimeout());
            } else {
                Log.d(TAG, "onStartSuccess, settingInEffect is null");
            }
        }

        @Override
        public void onStartFailure(int errorCode) {
            super.onStartFailure(errorCode);
            // Reports the fixed failure text for every error code.
            if(callBack!=null){
                callBack.result("操作失败");
            }
            Log.d(TAG, "onStartFailure errorCode=" + errorCode);
            // Codes 1 to 5 match AdvertiseCallback's ADVERTISE_FAILED_* constants; any other code
            // appears only in the debug log above.
            if (errorCode == 1){
                LogUtils.netInfo(TAG,"Failed to start advertising as the advertise data to be broadcasted is larger than 31 bytes.");
            }else if (errorCode == 2){
                LogUtils.netInfo(TAG,"Failed to start advertising because no advertising instance is available.");
            } else if (errorCode == 3){
                LogUtils.netInfo(TAG,"Failed to start advertising as the advertising is already started");
            }else if (errorCode == 4){
                LogUtils.netInfo(TAG,"Operation failed due to an internal error");
            }else if (errorCode == 5){
                LogUtils.netInfo(TAG,"This feature is not supported on this platform");
            }
        }
    };

    // get an AdvertiseSettings object to set the advertising
// settings to BLE stack.
    private AdvertiseSettings createAdvSettings(boolean connectable) {
        // Low-latency mode and high transmit power make the device quick for nearby receivers to
        // detect, at the cost of battery.
        AdvertiseSettings.Builder builder = new AdvertiseSettings.Builder();
        builder.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY);
        builder.setConnectable(connectable);
        builder.setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH);
        // Below API 23 the timeout is set to 0, meaning no limit; newer versions keep the default.
        // Either way, the Timer in onStartSuccess ends the advertisement.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            builder.setTimeout(0);
        }
        AdvertiseSettings settings = builder.build();
        return settings;
    }

    // get an AdvertiseData object to set the advertising
// packet to BLE stack.
    private AdvertiseData createAdvertiseData(byte[] array) {
        AdvertiseData.Builder builder = new AdvertiseData.Builder();
        if (null != array){
            // 0x5458 is the manufacturer ID under which the bytes are sent; a null array gives an
            // advertisement with no manufacturer data.
            builder.addManufacturerData(0x5458,array);
        }
        AdvertiseData adv = builder.build();
        return adv;
    }

    /**
     * Receives the status text that mAdvertiseCallback produces on start success or failure.
     */
    public interface BlueToothCallBack{
        void result(String result);
    }

}
