/*
 * Holds three text values for a visitor record: a current time, a xiaoQu and a room number. All
 * are Strings stored as given, with no formatting or checks, and each is null until set.
 */
package com.valmevio.app.model;

public class VisitorBean {
    private String currentTime;
    private String xiaoQu;
    private String roomNumber;

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getXiaoQu() {
        return xiaoQu;
    }

    public void setXiaoQu(String xiaoQu) {
        this.xiaoQu = xiaoQu;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }
}
