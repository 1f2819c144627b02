/*
 * Holds one record of text fields such as a time, a plate number, a user id and an open state,
 * plus three typed holders: CurrentType, CurrenterType and CurrentState. Each holder wraps one
 * String field named value but exposes it through getCode and setCode, so its bean property is
 * code. Nothing converts, validates or links the fields, and references stay null until set.
 */
package com.valmevio.app.model;

public class UpListBean {

    /**
     * currenttime is kept as text; no parsing or format check happens here.
     */
    private String currenttime;
    /**
     * Each of these three is null until its setter runs, so getCurrentType().getCode() on a fresh
     * bean throws NullPointerException.
     */
    private CurrentType currentType;
    private CurrenterType currenterType;
    private CurrentState currentState;
    private String phoneSystem;
    private String remarks;
    private String openState;
    private String platenumber;
    private String proXiaoquId;
    private String appUserId;
    private String accessObject;

    public String getCurrenttime() {
        return currenttime;
    }

    public void setCurrenttime(String currenttime) {
        this.currenttime = currenttime;
    }

    public CurrentType getCurrentType() {
        return currentType;
    }

    public void setCurrentType(CurrentType currentType) {
        this.currentType = currentType;
    }

    public CurrenterType getCurrenterType() {
        return currenterType;
    }

    public void setCurrenterType(CurrenterType currenterType) {
        this.currenterType = currenterType;
    }

    public CurrentState getCurrentState() {
        return currentState;
    }

    public void setCurrentState(CurrentState currentState) {
        this.currentState = currentState;
    }

    public String getPhoneSystem() {
        return phoneSystem;
    }

    public void setPhoneSystem(String phoneSystem) {
        this.phoneSystem = phoneSystem;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPlatenumber() {
        return platenumber;
    }

    public void setPlatenumber(String platenumber) {
        this.platenumber = platenumber;
    }

    public String getAccessObject() {
        return accessObject;
    }

    public void setAccessObject(String accessObject) {
        this.accessObject = accessObject;
    }

    public String getProXiaoquId() {
        return proXiaoquId;
    }

    public void setProXiaoquId(String proXiaoquId) {
        this.proXiaoquId = proXiaoquId;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public String getOpenState() {
        return openState;
    }

    public void setOpenState(String openState) {
        this.openState = openState;
    }

    /**
     * Static nested, so it can be built as new UpListBean.CurrentType() without an outer instance;
     * the three holder classes have identical bodies but are separate types, so one cannot be
     * passed where another is expected.
     */
    public static class CurrentType {

        private String value;


        public String getCode() {
            return value;
        }

        public void setCode(String value) {
            this.value = value;
        }
    }

    public static class CurrenterType {

        private String value;


        public String getCode() {
            return value;
        }

        public void setCode(String value) {
            this.value = value;
        }
    }

    public static class CurrentState {

        private String value;


        public String getCode() {
            return value;
        }

        public void setCode(String value) {
            this.value = value;
        }
    }
}
