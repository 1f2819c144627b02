// Replacement of BleLib's called members (cn.com.heaton.blelibrary.ble.callback.BleWriteCallback), written from
// the app's callers (utils/BleSearchUtil); the library is not served by any registry.
package cn.com.heaton.blelibrary.ble.callback;

import android.bluetooth.BluetoothGattCharacteristic;

/** The result of one characteristic write, on the main thread. */
public abstract class BleWriteCallback<T> {

    public abstract void onWriteSuccess(T device, BluetoothGattCharacteristic characteristic);

    public void onWriteFailed(T device, int errorCode) {
    }
}
