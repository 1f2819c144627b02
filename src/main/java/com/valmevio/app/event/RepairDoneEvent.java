/*
 * An event holding one int, set at construction and read by getData.
 */
package com.valmevio.app.event;

public class RepairDoneEvent {
    private int data;

    public RepairDoneEvent(int data) {
        this.data = data;
    }

    public int getData() {
        return data;
    }
}
