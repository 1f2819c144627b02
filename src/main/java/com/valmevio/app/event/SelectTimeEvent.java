/*
 * Holds one time value as a String, returned unchanged by getTime.
 */
package com.valmevio.app.event;

public class SelectTimeEvent {
    private String time;

    public SelectTimeEvent(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
