/*
 * Holds purchase state: an order id, a cart count, an attribute id, a buy type, a price, an item
 * count, an all-selected flag and a list of GroupInfo groups, all read and written through plain
 * accessors; toString prints only some of them.
 */
package com.valmevio.app.model;

import java.io.Serializable;
import java.util.List;

public class ShoppingModel implements Serializable {
    /**
     * These constants are static but not final, so all instances share them and they can be
     * assigned at run time; setBuyType accepts any int and never compares it with them.
     */
    public static int BUY_TYPE_IMMEDIATELY = 1;//立即购买
    public static int BUY_TYPE_SHOPPING =2;//购物车购买
    public static int BUY_TYPE_ORDER =3;//订单支付




    private boolean allCheck;
    private String orderId;
    private String shopCarCount;
    private String attrId;
    private int buyType;//1 立即购买  2 购物车  3 订单
    /**
     * price and count are primitive ints that default to 0; nothing here multiplies them or checks
     * their range.
     */
    private int price;
    private int count;
    private List<GroupInfo> bikuStoreShopCarVoList;


    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getShopCarCount() {
        return shopCarCount;
    }

    public void setShopCarCount(String shopCarCount) {
        this.shopCarCount = shopCarCount;
    }

    public String getAttrId() {
        return attrId;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public boolean isAllCheck() {
        return allCheck;
    }

    public void setAllCheck(boolean allCheck) {
        this.allCheck = allCheck;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<GroupInfo> getBikuStoreShopCarVoList() {
        return bikuStoreShopCarVoList;
    }

    public void setBikuStoreShopCarVoList(List<GroupInfo> bikuStoreShopCarVoList) {
        this.bikuStoreShopCarVoList = bikuStoreShopCarVoList;
    }

    /**
     * orderId is printed under the label shopCarId, attrId and buyType are left out, and the list
     * prints through its own toString.
     */
    @Override
    public String toString() {
        return "ShoppingModel{" +
                "allCheck=" + allCheck +
                ", shopCarId='" + orderId + '\'' +
                ", shopCarCount='" + shopCarCount + '\'' +
                ", price=" + price +
                ", count=" + count +
                ", bikuStoreShopCarVoList=" + bikuStoreShopCarVoList +
                '}';
    }
}
