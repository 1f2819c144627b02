// Replacement of BleLib's called members (cn.com.heaton.blelibrary.ble.model.BleDevice), written from the app's
// callers (utils/BleSearchUtil, model/BleSearchBean); the library is not served by any registry.
package cn.com.heaton.blelibrary.ble.model;

/** A BLE device as Ble reports it: its address, its advertised name and its link state. */
public class BleDevice {

    public static final int DISCONNECT = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;

    private final String mBleAddress;
    private final String mBleName;
    private int mConnectionState = DISCONNECT;

    public BleDevice(String address, String name) {
        mBleAddress = address;
        mBleName = name;
    }

    public String getBleAddress() {
        return mBleAddress;
    }

    public String getBleName() {
        return mBleName;
    }

    public boolean isConnected() {
        return mConnectionState == CONNECTED;
    }

    public boolean isDisconnected() {
        return mConnectionState == DISCONNECT;
    }

    /** Set by Ble as the link changes. */
    public void setConnectionState(int state) {
        mConnectionState = state;
    }
}
