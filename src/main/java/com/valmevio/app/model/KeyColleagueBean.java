/*
 * Holds one int, floorname, with a getter and setter; it reads 0 until set.
 */
package com.valmevio.app.model;

public class KeyColleagueBean {
    //FloorName 楼号
    private int floorname;

    public int getFloorname() {
        return floorname;
    }

    public void setFloorname(int floorname) {
        this.floorname = floorname;
    }
}
