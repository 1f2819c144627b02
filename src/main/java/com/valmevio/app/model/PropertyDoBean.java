package com.valmevio.app.model;

/**
 * One floor button of the staff device panel.
 */
public class PropertyDoBean {
    private int floor;

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }
}
