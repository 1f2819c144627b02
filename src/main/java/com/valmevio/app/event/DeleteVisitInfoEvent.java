/*
 * Pairs an info string with an int position; neither has a setter, so both stay as the constructor
 * set them.
 */
package com.valmevio.app.event;

public class DeleteVisitInfoEvent {
    private String info;
    private int position;

    public DeleteVisitInfoEvent(String info, int position) {
        this.info = info;
        this.position = position;
    }

    public String getInfo() {
        return info;
    }

    public int getPosition() {
        return position;
    }
}
