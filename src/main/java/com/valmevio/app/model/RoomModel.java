/*
 * Describes one room or parking space together with its payment package. Every field except
 * selected and ischeck is read-only here, and those two flags are the only state the screens write
 * back.
 */
package com.valmevio.app.model;

/**
 * A room or parking space with a payment package (套餐). price is in fen; selected and ischeck are
 * set by the screens.
 */
public class RoomModel {
    private String roomId;
    private String roomName;
    private String itemId;
    private String danYuanId;
    private String xiaoQuName;
    private String userName;
    private String phone;
    private String activeTime;
    private String payContent;
    private String title;
    private String zhouQi;
    private int type;
    /**
     * Holds a whole number of fen in a double, so 1250.0 means 12.50 yuan, and it must be divided
     * by 100 before it is shown in yuan.
     */
    private double price;
    /**
     * selected and ischeck are separate flags with separate setters, and nothing here ties one to
     * the other, so a screen that uses both must set each one itself.
     */
    private boolean selected;
    private boolean ischeck;

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getItemId() {
        return itemId;
    }

    public String getDanYuanId() {
        return danYuanId;
    }

    public String getXiaoQuName() {
        return xiaoQuName;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public String getPayContent() {
        return payContent;
    }

    public String getTitle() {
        return title;
    }

    public String getZhouQi() {
        return zhouQi;
    }

    public int getType() {
        return type;
    }

    public double getPrice() {
        return price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
