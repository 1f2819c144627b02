/*
 * Mutable holder for one cart entry: unit price, count, cart ID, an allCheck flag, a subtotal
 * count and a store list, each behind a plain getter and setter with no checks or derived values.
 */
package com.valmevio.app.model;

public class AddGoodsModel {
    private int price;  //商品单价
    private int count;
    private String shopCarId; //购物车ID
    /**
     * Starts false and changes only through setAllCheck.
     */
    private boolean allCheck;
    private int shopCarCount;    //小计数量
    /**
     * Kept as one String rather than a List, so any store entries it carries are not parsed here.
     */
    private String bikuStoreShopCarVoList;       //店铺列表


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

    public String getShopCarId() {
        return shopCarId;
    }

    public void setShopCarId(String shopCarId) {
        this.shopCarId = shopCarId;
    }

    public int getShopCarCount() {
        return shopCarCount;
    }

    public void setShopCarCount(int shopCarCount) {
        this.shopCarCount = shopCarCount;
    }

    public String getBikuStoreShopCarVoList() {
        return bikuStoreShopCarVoList;
    }

    public void setBikuStoreShopCarVoList(String bikuStoreShopCarVoList) {
        this.bikuStoreShopCarVoList = bikuStoreShopCarVoList;
    }
}
