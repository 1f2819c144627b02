package com.valmevio.app;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Looper;

import com.feasycom.util.FileUtil;
import com.valmevio.app.utils.BleSearchUtil;

import org.junit.rules.ExternalResource;

import java.time.Duration;
import java.util.Set;

/**
 * The phone's Bluetooth under Robolectric's shadows: switched on, doors and elevators as scan results handed
 * to the scanner's callbacks, and the frames the phone advertises.
 * After the test the app's scan is stopped, since BleSearchUtil's state is static.
 */
public class Radio extends ExternalResource {

    /** A door controller's record: flags, then manufacturer data with 7 floor bytes before "abcd", all bits 0 (OpenElevatorService opens on a 0 bit). */
    private static final byte[] RECORD = {2, 1, 6, 14, (byte) 0xff, 0x58, 0x54, 0, 0, 0, 0, 0, 0, 0, (byte) 0xab, (byte) 0xcd, 0, 0};

    @Override
    protected void before() {
        shadowOf(adapter()).setEnabled(true);
    }

    @Override
    protected void after() {
        BleSearchUtil.StopScan();
        BleSearchUtil.deviceMap.clear();
    }

    private static BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /** The app's running scan sees the device with this name and signal. */
    public static void see(String name, int rssi) {
        BluetoothDevice device = adapter().getRemoteDevice(String.format("00:00:00:00:%02X:%02X", name.hashCode() & 0xff, name.length()));
        shadowOf(device).setName(name);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(RECORD), rssi, 0);
        Set<ScanCallback> scans = shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks();
        assertFalse("no scan running", scans.isEmpty());
        for (ScanCallback scan : scans) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** The frame last advertised (hex), once the advertiser's delayed start has run; null if none. */
    public static String sent() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AdvertiseData data = shadowOf(adapter().getBluetoothLeAdvertiser()).getLastAdvertisingData();
        byte[] frame = data == null ? null : data.getManufacturerSpecificData().get(0x5458);
        return frame == null ? null : FileUtil.bytesToHex(frame, frame.length).toUpperCase();
    }
}
