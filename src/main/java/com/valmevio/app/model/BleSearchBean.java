package com.valmevio.app.model;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

/**
 * A scanned BLE device, posted on EventBus by BleSearchUtil with the rssi and the raw scan record
 * of one scan result.
 */
public class BleSearchBean extends BleDevice {

    private int deviceType;
    private int rssi;
    private byte[] scanRecord2;

    public BleSearchBean(String address, String name) {
        super(address, name);
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public byte[] getScanRecord2() {
        return scanRecord2;
    }

    public void setScanRecord2(byte[] scanRecord2) {
        this.scanRecord2 = scanRecord2;
    }
}
