/*
 * Carries one data string, set once and read by getData.
 */
package com.valmevio.app.event;

public class PayInitEvent {
    private String data;

    public PayInitEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
