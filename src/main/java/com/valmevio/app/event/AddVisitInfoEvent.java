/*
 * Carries one message string, set once in the constructor and only read afterwards.
 */
package com.valmevio.app.event;

public class AddVisitInfoEvent {
    private String message;

    public AddVisitInfoEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
