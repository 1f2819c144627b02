/*
 * Carries one int, date, fixed at construction and read by getDate.
 */
package com.valmevio.app.event;

public class ChangeAddressEvent {
    private int date;

    public ChangeAddressEvent(int date) {
        this.date = date;
    }

    public int getDate() {
        return date;
    }
}
