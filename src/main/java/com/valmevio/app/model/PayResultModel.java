/*
 * Holds what the payment result page shows: title, order id, amount, pay type, state and shopType.
 * Every field has a getter and a setter, so the caller fills it before showing the page. It is
 * Serializable, so it can be put into an Intent as an extra.
 */
package com.valmevio.app.model;

import java.io.Serializable;

/**
 * What the payment result page shows: title, order id, amount, pay type, state (1 paid, 0 failed)
 * and shopType (0 shop order, 1 property order).
 */
public class PayResultModel implements Serializable {
    private String title;
    private String orderId;
    /**
     * Text, not a number, so it is shown as given with no unit change here.
     */
    private String money;
    private String payType;
    /**
     * 1 marks paid and 0 marks failed; an int starts at 0, so an unset result reads as failed.
     */
    private int state;
    /**
     * 0 marks a shop order and 1 a property order; an unset value reads as a shop order.
     */
    private int shopType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }
}
