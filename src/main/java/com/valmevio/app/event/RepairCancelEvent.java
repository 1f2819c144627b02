/*
 * An event holding one string, set at construction and read by getData.
 */
package com.valmevio.app.event;

public class RepairCancelEvent {
    private String data;

    public RepairCancelEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
