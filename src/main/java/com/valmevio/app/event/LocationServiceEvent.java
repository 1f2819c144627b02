/*
 * Carries one msg string; the field is package-private, not private.
 */
package com.valmevio.app.event;

public class LocationServiceEvent {
    String msg;

    public LocationServiceEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
