/*
 * Carries one info string, set in the constructor and only read afterwards.
 */
package com.valmevio.app.event;

public class DeleteCarInfoEvent {
    private String info;

    public DeleteCarInfoEvent(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }
}
