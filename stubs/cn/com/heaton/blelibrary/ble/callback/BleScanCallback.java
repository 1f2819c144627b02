// Replacement of BleLib's called members (cn.com.heaton.blelibrary.ble.callback.BleScanCallback), written from the
// app's callers (utils/BleSearchUtil); the library is not served by any registry.
package cn.com.heaton.blelibrary.ble.callback;

/**
 * Scan results, on the main thread. Ble builds each device as the type argument of the subclass
 * (e.g. new BleScanCallback&lt;BleSearchBean&gt;() {..}), through its (String address, String name)
 * constructor.
 */
public abstract class BleScanCallback<T> {

    public abstract void onLeScan(T device, int rssi, byte[] scanRecord);

    public void onScanFailed(int errorCode) {
    }
}
