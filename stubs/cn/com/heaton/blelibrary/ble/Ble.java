// Replacement of BleLib's called members (cn.com.heaton.blelibrary.ble.Ble), written from the app's callers
// (utils/BleSearchUtil); the library is not served by any registry. A device library: a plain stand-in that drives
// Android's own BluetoothAdapter LE scanner and GATT, and reports every failure through the callbacks.
package cn.com.heaton.blelibrary.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One shared instance (getInstance() needs no Context: the app never initialises BleLib). All
 * callbacks run on the main thread. Error codes: BLUETOOTH_OFF when there is no adapter or it is
 * off, NO_PERMISSION when Android refuses the call, NOT_CONNECTED / NO_CHARACTERISTIC /
 * WRITE_REFUSED for writes, otherwise the Android scan error or GATT status.
 */
public class Ble<T extends BleDevice> {

    public static final int BLUETOOTH_OFF = 2001;
    public static final int NO_PERMISSION = 2002;
    public static final int NOT_CONNECTED = 2003;
    public static final int NO_CHARACTERISTIC = 2004;
    public static final int WRITE_REFUSED = 2005;

    private static Ble<?> sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /** Open links by device address. */
    private final Map<String, Link> mLinks = new HashMap<>();
    private ScanCallback mScanCallback;

    @SuppressWarnings("unchecked")
    public static synchronized <T extends BleDevice> Ble<T> getInstance() {
        if (sInstance == null) {
            sInstance = new Ble<>();
        }
        return (Ble<T>) sInstance;
    }

    public synchronized boolean isScanning() {
        return mScanCallback != null;
    }

    public synchronized void startScan(BleScanCallback<T> callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            mMainHandler.post(() -> callback.onScanFailed(BLUETOOTH_OFF));
            return;
        }
        Class<?> deviceType = deviceTypeOf(callback);
        ScanCallback scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                String address = result.getDevice().getAddress();
                String name = null;
                try {
                    name = result.getDevice().getName();
                } catch (SecurityException e) {
                    // without the connect permission Android keeps the name back
                }
                byte[] record = result.getScanRecord() != null ? result.getScanRecord().getBytes() : new byte[0];
                callback.onLeScan(newDevice(deviceType, address, name), result.getRssi(), record);
            }

            @Override
            public void onScanFailed(int errorCode) {
                synchronized (Ble.this) {
                    if (mScanCallback == this) {
                        mScanCallback = null;
                    }
                }
                callback.onScanFailed(errorCode);
            }
        };
        try {
            scanner.startScan(scanCallback);
            mScanCallback = scanCallback;
        } catch (SecurityException e) {
            mMainHandler.post(() -> callback.onScanFailed(NO_PERMISSION));
        }
    }

    public synchronized void stopScan() {
        if (mScanCallback == null) {
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            if (adapter != null && adapter.getBluetoothLeScanner() != null) {
                adapter.getBluetoothLeScanner().stopScan(mScanCallback);
            }
        } catch (SecurityException | IllegalStateException e) {
            // the scan ends with the adapter anyway
        }
        mScanCallback = null;
    }

    public synchronized void connect(T device, BleConnectCallback<T> callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            mMainHandler.post(() -> callback.onConnectFailed(device, BLUETOOTH_OFF));
            return;
        }
        if (mLinks.containsKey(device.getBleAddress())) {
            return;
        }
        try {
            BluetoothDevice remote = adapter.getRemoteDevice(device.getBleAddress());
            Link link = new Link(device, callback);
            device.setConnectionState(BleDevice.CONNECTING);
            mLinks.put(device.getBleAddress(), link);
            // Android has not used connectGatt's Context for years, and BleLib is never given one here.
            link.gatt = remote.connectGatt(null, false, link, BluetoothDevice.TRANSPORT_LE);
            if (link.gatt == null) {
                linkFailed(link, BluetoothGatt.GATT_FAILURE);
            }
        } catch (SecurityException e) {
            device.setConnectionState(BleDevice.DISCONNECT);
            mLinks.remove(device.getBleAddress());
            mMainHandler.post(() -> callback.onConnectFailed(device, NO_PERMISSION));
        } catch (IllegalArgumentException e) {
            mMainHandler.post(() -> callback.onConnectFailed(device, BluetoothGatt.GATT_FAILURE));
        }
    }

    public synchronized void disconnect(T device) {
        Link link = mLinks.get(device.getBleAddress());
        if (link != null && link.gatt != null) {
            try {
                link.gatt.disconnect();
            } catch (SecurityException e) {
                closeLink(link);
            }
        }
    }

    public synchronized void disconnectAll() {
        for (Link link : new ArrayList<>(mLinks.values())) {
            disconnect(link.device);
        }
    }

    /** Stops the scan and closes every link; the instance stays usable. */
    public synchronized void released() {
        stopScan();
        for (Link link : new ArrayList<>(mLinks.values())) {
            closeLink(link);
        }
    }

    public synchronized void writeByUuid(T device, byte[] data, UUID serviceUuid, UUID characteristicUuid,
                                         BleWriteCallback<T> callback) {
        Link link = mLinks.get(device.getBleAddress());
        if (link == null || link.gatt == null || !link.device.isConnected()) {
            mMainHandler.post(() -> callback.onWriteFailed(device, NOT_CONNECTED));
            return;
        }
        BluetoothGattService service = link.gatt.getService(serviceUuid);
        BluetoothGattCharacteristic characteristic =
                service != null ? service.getCharacteristic(characteristicUuid) : null;
        if (characteristic == null) {
            mMainHandler.post(() -> callback.onWriteFailed(device, NO_CHARACTERISTIC));
            return;
        }
        boolean started;
        try {
            characteristic.setValue(data);
            link.writeCallback = callback;
            started = link.gatt.writeCharacteristic(characteristic);
        } catch (SecurityException e) {
            started = false;
        }
        if (!started) {
            link.writeCallback = null;
            mMainHandler.post(() -> callback.onWriteFailed(device, WRITE_REFUSED));
        }
    }

    private synchronized void closeLink(Link link) {
        mLinks.remove(link.device.getBleAddress());
        link.device.setConnectionState(BleDevice.DISCONNECT);
        if (link.gatt != null) {
            try {
                link.gatt.close();
            } catch (SecurityException e) {
                // nothing more to release
            }
        }
    }

    private void linkFailed(Link link, int status) {
        closeLink(link);
        mMainHandler.post(() -> link.connectCallback.onConnectFailed(link.device, status));
    }

    /** The device class named by the callback's type argument, or BleDevice when it names none. */
    private static Class<?> deviceTypeOf(Object callback) {
        Type type = callback.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class && BleDevice.class.isAssignableFrom((Class<?>) arg)) {
                return (Class<?>) arg;
            }
        }
        return BleDevice.class;
    }

    @SuppressWarnings("unchecked")
    private T newDevice(Class<?> type, String address, String name) {
        try {
            return (T) type.getConstructor(String.class, String.class).newInstance(address, name);
        } catch (ReflectiveOperationException e) {
            return (T) new BleDevice(address, name);
        }
    }

    /** One GATT link: its device, its callbacks, and the GATT events turned into them. */
    private class Link extends BluetoothGattCallback {
        final T device;
        final BleConnectCallback<T> connectCallback;
        BluetoothGatt gatt;
        BleWriteCallback<T> writeCallback;
        boolean wasConnected;

        Link(T device, BleConnectCallback<T> connectCallback) {
            this.device = device;
            this.connectCallback = connectCallback;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            synchronized (Ble.this) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    wasConnected = true;
                    device.setConnectionState(BleDevice.CONNECTED);
                    try {
                        g.discoverServices();
                    } catch (SecurityException e) {
                        // writes will then find no characteristic
                    }
                    mMainHandler.post(() -> connectCallback.onConnectionChanged(device));
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (!wasConnected) {
                        linkFailed(this, status);
                        return;
                    }
                    closeLink(this);
                    mMainHandler.post(() -> connectCallback.onConnectionChanged(device));
                }
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            BleWriteCallback<T> callback;
            synchronized (Ble.this) {
                callback = writeCallback;
                writeCallback = null;
            }
            if (callback == null) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mMainHandler.post(() -> callback.onWriteSuccess(device, characteristic));
            } else {
                mMainHandler.post(() -> callback.onWriteFailed(device, status));
            }
        }
    }
}
