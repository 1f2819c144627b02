/*
 * Carries one state value as a String, returned by getState.
 */
package com.valmevio.app.event;

public class UpListEvent {
    private String state;
    public UpListEvent(String state){
        this.state=state;
    }

    public String getState() {
        return state;
    }
}
