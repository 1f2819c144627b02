/*
 * Carries a single int given to the constructor and returned by getDate.
 */
package com.valmevio.app.event;

public class SaveAddressEvent {
    private int date;
    public SaveAddressEvent(int date){
        this.date=date;
    }

    public int getDate() {
        return date;
    }
}
