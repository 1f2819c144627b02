/*
 * Carries one int, date, set once and read through getDate.
 */
package com.valmevio.app.event;

public class DeleteAddressEvent {
    private int date;
    public DeleteAddressEvent(int date) {
        this.date = date;
    }

    public int getDate() {
        return date;
    }
}
