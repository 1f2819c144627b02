// Replacement of BleLib's called members (cn.com.heaton.blelibrary.ble.callback.BleConnectCallback), written from
// the app's callers (utils/BleSearchUtil); the library is not served by any registry.
package cn.com.heaton.blelibrary.ble.callback;

/** Link changes of one device, on the main thread. */
public abstract class BleConnectCallback<T> {

    /** The device's isConnected()/isDisconnected() already tell the new state. */
    public abstract void onConnectionChanged(T device);

    public void onConnectFailed(T device, int errorCode) {
    }
}
