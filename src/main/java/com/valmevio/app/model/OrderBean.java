/*
 * Holds one order row for the order lists. It has the order, pay status, shop, name, time, image,
 * count, price and discount. Every field is read-only here, with getters and no setters.
 */
package com.valmevio.app.model;

/**
 * One order in the order lists. price is integer text in fen, dprice the discount.
 */
public class OrderBean {
    private String orderId;
    /**
     * Kept as text; the values it can take are not defined in this class.
     */
    private String payStatus;
    private String shopId;
    private String shopName;
    private String orderName;
    private String orderTime;
    private String orderImg;
    private int count;
    /**
     * Integer text in fen, so "1990" must be parsed and then divided by 100 to show 19.90.
     */
    private String price;
    /**
     * A double, unlike price, so the two need different handling before any arithmetic.
     */
    private double dprice;

    public String getOrderId() {
        return orderId;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderImg() {
        return orderImg;
    }

    public int getCount() {
        return count;
    }

    public String getPrice() {
        return price;
    }

    public double getDprice() {
        return dprice;
    }
}
