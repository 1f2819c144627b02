/*
 * Stores one record of user, room and key details in flat fields with plain accessors, mostly
 * Strings plus several ints and one boolean. The class is Serializable without a declared
 * serialVersionUID, so Java derives one from its shape. The field endTime breaks the pattern: it
 * is typed Object, and two setters, one taking String and one taking Object, both write it.
 */
package com.valmevio.app.model;

import java.io.Serializable;

public class UserKey implements Serializable {

    /**
     * The primitive fields code, count, ck_select, keyType and xinYongTianShu default to 0 or
     * false; the rest default to null.
     */
    private int code;
    private String phone;
    private int count;
    private boolean ck_select;

    private String isMain;
    private String proUserName;
    /**
     * Typed Object, so the result of getEndTime must be type-checked before casting; a value set
     * through setEndTime(String) comes back as a String.
     */
    private Object endTime;
    private String id;
    private int keyType;
    private String xiaoQuId;
    private String roomId;
    private String appUserName;
    private String remarks;
    private String roomMsg;
    private String userState;
    private String mainEndDate;
    private int xinYongTianShu;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The accessors isCk_select and setCk_select keep the underscore, so the bean property is
     * ck_select.
     */
    public boolean isCk_select() {
        return ck_select;
    }

    public void setCk_select(boolean ck_select) {
        this.ck_select = ck_select;
    }

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public Object getEndTime() {
        return endTime;
    }

    /**
     * The overload is chosen at compile time from the argument's static type: setEndTime("x") and
     * setEndTime(null) pick this String version, while a variable declared Object picks the other;
     * both store into the same field.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getMainEndDate() {
        return mainEndDate;
    }

    public void setMainEndDate(String mainEndDate) {
        this.mainEndDate = mainEndDate;
    }

    public int getXinYongTianShu() {
        return xinYongTianShu;
    }

    public void setXinYongTianShu(int xinYongTianShu) {
        this.xinYongTianShu = xinYongTianShu;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }


    public String getXiaoQuId() {
        return xiaoQuId;
    }

    public void setXiaoQuId(String xiaoQuId) {
        this.xiaoQuId = xiaoQuId;
    }


    public String getRoomMsg() {
        return roomMsg;
    }

    public void setRoomMsg(String roomMsg) {
        this.roomMsg = roomMsg;
    }

    public String getUserState() {
        return userState;
    }

    public void setUserState(String userState) {
        this.userState = userState;
    }

    public String getIsMain() {
        return isMain;
    }

    public void setIsMain(String isMain) {
        this.isMain = isMain;
    }

    public String getAppUserName() {
        return appUserName;
    }

    public String getProUserName() {
        return proUserName;
    }

    public void setProUserName(String proUserName) {
        this.proUserName = proUserName;
    }


    public void setAppUserName(String appUserName) {
        this.appUserName = appUserName;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
