/*
 * Carries the details of one visit invitation as plain mutable fields: identifiers for the record,
 * the xiaoQu and the app user, plus the invitee's name, number, phone, date, car code and remark.
 * Every value is a String with no parsing or checks, so a date or phone is kept exactly as set,
 * and any field may be null until its setter runs. A nested InviteTime pairs an id with display
 * text for the chosen time.
 */
package com.valmevio.app.model;

public class VisitCreateModel {
    private String id;
    private String xiaoQuId;
    private String appUserId;
    private String inviteName;
    private String inviteNum;
    private String invitePhone;
    private String inviteDate;
    private String inviteCarCode;
    private String inviteRemark;
    /**
     * Primitive, so it reads false until set; it is stored apart from inviteCarCode and nothing
     * here keeps the two consistent.
     */
    private boolean inviteWithCar;
    private InviteTime inviteTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getXiaoQuId() {
        return xiaoQuId;
    }

    public void setXiaoQuId(String xiaoQuId) {
        this.xiaoQuId = xiaoQuId;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public String getInviteName() {
        return inviteName;
    }

    public void setInviteName(String inviteName) {
        this.inviteName = inviteName;
    }

    public String getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(String inviteNum) {
        this.inviteNum = inviteNum;
    }

    public String getInvitePhone() {
        return invitePhone;
    }

    public void setInvitePhone(String invitePhone) {
        this.invitePhone = invitePhone;
    }

    public String getInviteDate() {
        return inviteDate;
    }

    public void setInviteDate(String inviteDate) {
        this.inviteDate = inviteDate;
    }

    public String getInviteCarCode() {
        return inviteCarCode;
    }

    public void setInviteCarCode(String inviteCarCode) {
        this.inviteCarCode = inviteCarCode;
    }

    public String getInviteRemark() {
        return inviteRemark;
    }

    public void setInviteRemark(String inviteRemark) {
        this.inviteRemark = inviteRemark;
    }

    public boolean isInviteWithCar() {
        return inviteWithCar;
    }

    public void setInviteWithCar(boolean inviteWithCar) {
        this.inviteWithCar = inviteWithCar;
    }

    public InviteTime getInviteTime() {
        return inviteTime;
    }

    public void setInviteTime(InviteTime inviteTime) {
        this.inviteTime = inviteTime;
    }

    /**
     * Static nested type, so it can be created without a VisitCreateModel; it keeps an id separate
     * from the text shown for it.
     */
    public static class InviteTime {
        private String id;
        private String display;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }
    }
}
