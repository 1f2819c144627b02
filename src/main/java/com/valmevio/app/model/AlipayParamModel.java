/*
 * Holds a user ID, order ID and order number, set once in the constructor; there are no setters,
 * so the values cannot change afterward through this class.
 */
package com.valmevio.app.model;

public class AlipayParamModel {
    private String appUserId;
    private String orderId;
    private int orderNum;

    public AlipayParamModel(String appUserId, String orderId, int orderNum) {
        this.appUserId = appUserId;
        this.orderId = orderId;
        this.orderNum = orderNum;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderNum() {
        return orderNum;
    }
}
