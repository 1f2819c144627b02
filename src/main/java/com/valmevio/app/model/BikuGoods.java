/*
 * Bean for one goods entry: id, name, market price, shop price, first image and an attribute flag,
 * each with a plain getter and setter and no validation.
 */
package com.valmevio.app.model;

public class BikuGoods {
    private String biku_goods_id;
    private String biku_goods_name;
    /**
     * Market price is a String while shop price below is an int, so comparing or formatting the
     * two takes a conversion first.
     */
    private String biku_goods_market_price;
    private int biku_goods_shop_price;
    private String biku_goods_img1;
    /**
     * Defaults to false; its getter is isHave_attr, the is-prefix form used for booleans.
     */
    private boolean have_attr;


    public boolean isHave_attr() {
        return have_attr;
    }

    public void setHave_attr(boolean have_attr) {
        this.have_attr = have_attr;
    }

    public String getBiku_goods_id() {
        return biku_goods_id;
    }

    public void setBiku_goods_id(String biku_goods_id) {
        this.biku_goods_id = biku_goods_id;
    }

    public String getBiku_goods_name() {
        return biku_goods_name;
    }

    public void setBiku_goods_name(String biku_goods_name) {
        this.biku_goods_name = biku_goods_name;
    }

    public String getBiku_goods_market_price() {
        return biku_goods_market_price;
    }

    public void setBiku_goods_market_price(String biku_goods_market_price) {
        this.biku_goods_market_price = biku_goods_market_price;
    }

    public int getBiku_goods_shop_price() {
        return biku_goods_shop_price;
    }

    public void setBiku_goods_shop_price(int biku_goods_shop_price) {
        this.biku_goods_shop_price = biku_goods_shop_price;
    }

    public String getBiku_goods_img1() {
        return biku_goods_img1;
    }

    public void setBiku_goods_img1(String biku_goods_img1) {
        this.biku_goods_img1 = biku_goods_img1;
    }
}
