/*
 * Holds twelve values, a Long id plus eleven Strings such as times, types, states, plate number,
 * proXiaoquId and appUserId. Two constructors exist: one sets every field in parameter order, and
 * the no-arg one leaves all fields null for filling through setters. Each field has a plain getter
 * and setter.
 */
package com.valmevio.app.model;

public class DaoUpListBean {
    /**
     * Boxed Long, so it can be null, as the no-arg constructor leaves it; unboxing a null id into
     * a long throws NullPointerException.
     */
    private Long id;
    private String currenttime;
    /**
     * currentType and currenterType are distinct fields two letters apart, easy to confuse at a
     * call site.
     */
    private String currentType;
    private String currenterType;
    private String currentState;
    private String phoneSystem;
    private String remarks;
    /**
     * Plate number is kept as given, with no format check.
     */
    private String platenumber;
    private String accessObject;
    private String proXiaoquId;
    private String appUserId;
    private String openState;

    /**
     * Arguments map one-to-one onto fields in declaration order; eleven of them are Strings, so
     * two swapped arguments still compile and land in the wrong fields.
     */
    public DaoUpListBean(Long id, String currenttime, String currentType,
            String currenterType, String currentState, String phoneSystem,
            String remarks, String platenumber, String accessObject,
            String proXiaoquId, String appUserId, String openState) {
        this.id = id;
        this.currenttime = currenttime;
        this.currentType = currentType;
        this.currenterType = currenterType;
        this.currentState = currentState;
        this.phoneSystem = phoneSystem;
        this.remarks = remarks;
        this.platenumber = platenumber;
        this.accessObject = accessObject;
        this.proXiaoquId = proXiaoquId;
        this.appUserId = appUserId;
        this.openState = openState;
    }

    /**
     * Leaves every field at null, so getters return null until the matching setter runs.
     */
    public DaoUpListBean() {
    }

    /**
     * Returns the boxed value itself, which may be null.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCurrenttime() {
        return this.currenttime;
    }

    public void setCurrenttime(String currenttime) {
        this.currenttime = currenttime;
    }

    public String getCurrentType() {
        return this.currentType;
    }

    public void setCurrentType(String currentType) {
        this.currentType = currentType;
    }

    public String getCurrenterType() {
        return this.currenterType;
    }

    public void setCurrenterType(String currenterType) {
        this.currenterType = currenterType;
    }

    public String getCurrentState() {
        return this.currentState;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    public String getPhoneSystem() {
        return this.phoneSystem;
    }

    public void setPhoneSystem(String phoneSystem) {
        this.phoneSystem = phoneSystem;
    }

    public String getRemarks() {
        return this.remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPlatenumber() {
        return this.platenumber;
    }

    public void setPlatenumber(String platenumber) {
        this.platenumber = platenumber;
    }

    public String getAccessObject() {
        return this.accessObject;
    }

    public void setAccessObject(String accessObject) {
        this.accessObject = accessObject;
    }

    public String getProXiaoquId() {
        return this.proXiaoquId;
    }

    public void setProXiaoquId(String proXiaoquId) {
        this.proXiaoquId = proXiaoquId;
    }

    public String getAppUserId() {
        return this.appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public String getOpenState() {
        return this.openState;
    }

    public void setOpenState(String openState) {
        this.openState = openState;
    }

}
