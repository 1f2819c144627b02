package com.valmevio.app.DBCache.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class SubUserRoomVo {

    @Id
    private Long id;
    @Property
    private Long roomId;
    @Property
    private String xiaoQuId;
    @Property
    private String roomMsg;
    @Property
    private String userState;
    @Property
    private String remarks;
    @Property
    private String endTime;
    @Property
    private String idStr;
    @Property
    private String roomIdStr;
    @Property
    private String isMain;


    @Generated(hash = 387343385)
    public SubUserRoomVo(Long id, String idStr, Long roomId, String roomIdStr,
            String xiaoQuId, String roomMsg, String userState, String remarks,
            String endTime, String isMain) {
        this.id = id;
        this.idStr = idStr;
        this.roomId = roomId;
        this.roomIdStr = roomIdStr;
        this.xiaoQuId = xiaoQuId;
        this.roomMsg = roomMsg;
        this.userState = userState;
        this.remarks = remarks;
        this.endTime = endTime;
        this.isMain = isMain;
    }

    @Generated(hash = 1836400145)
    public SubUserRoomVo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRoomId() {
        return this.roomId;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public String getXiaoQuId() {
        return this.xiaoQuId;
    }

    public void setXiaoQuId(String xiaoQuId) {
        this.xiaoQuId = xiaoQuId;
    }

    public String getRoomMsg() {
        return this.roomMsg;
    }

    public void setRoomMsg(String roomMsg) {
        this.roomMsg = roomMsg;
    }

    public String getUserState() {
        return this.userState;
    }

    public void setUserState(String userState) {
        this.userState = userState;
    }

    public String getRemarks() {
        return this.remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIdStr() {
        return this.idStr;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    public String getRoomIdStr() {
        return this.roomIdStr;
    }

    public void setRoomIdStr(String roomIdStr) {
        this.roomIdStr = roomIdStr;
    }

    public String getIsMain() {
        return this.isMain;
    }

    public void setIsMain(String isMain) {
        this.isMain = isMain;
    }
}
