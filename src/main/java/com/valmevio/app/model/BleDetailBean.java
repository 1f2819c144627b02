package com.valmevio.app.model;

/**
 * A scanned BLE device name with its latest signal strength. Sorting puts the strongest signal
 * (highest rssi) first.
 */
public class BleDetailBean implements Comparable<BleDetailBean> {
    private String name;
    private int rssi;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int compareTo(BleDetailBean other) {
        return Integer.compare(other.rssi, rssi);
    }
}
