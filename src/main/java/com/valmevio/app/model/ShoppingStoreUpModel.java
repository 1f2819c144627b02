package com.valmevio.app.model;

/**
 * Reply of ticking a whole shop in the cart: the shop, its new check state and the cart totals
 * (price in fen).
 */
public class ShoppingStoreUpModel {
    private String storeId;
    private boolean check;
    private boolean allCheck;
    private int price;
    private int count;

    public String getStoreId() {
        return storeId;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isAllCheck() {
        return allCheck;
    }

    public int getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }
}
