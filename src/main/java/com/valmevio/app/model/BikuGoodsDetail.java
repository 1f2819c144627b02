/*
 * Bean for one goods detail: every field of BikuGoods plus store id and name, stock, two more
 * image slots, info and details text, and separate count and price fields. Every field has a plain
 * getter and setter; nothing is computed or cross-checked, so keeping count, price and stock
 * consistent falls to the callers.
 */
package com.valmevio.app.model;

public class BikuGoodsDetail {
    private String biku_goods_id;
    private String biku_store_id;
    private String biku_store_name;
    private String biku_goods_name;
    /**
     * A String, unlike the int shop price on the next line, so it needs parsing before any
     * arithmetic with it.
     */
    private String biku_goods_market_price;
    private int biku_goods_shop_price;
    /**
     * Stock as a primitive int; nothing here keeps count at or below it or stops negative values.
     */
    private int biku_goods_kucun;
    /**
     * Three fixed image fields instead of a list; a slot never set stays null.
     */
    private String biku_goods_img1;
    private String biku_goods_img2;
    private String biku_goods_img3;
    private String biku_goods_info;
    /**
     * Info and details are both free text, held apart with no length or format rule.
     */
    private String biku_goods_details;
    private boolean have_attr;
    /**
     * count and price use plain names beside the biku_ fields; both start at 0, and price is not
     * tied to biku_goods_shop_price by anything here.
     */
    private int count;
    private int price;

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

    public String getBiku_store_id() {
        return biku_store_id;
    }

    public void setBiku_store_id(String biku_store_id) {
        this.biku_store_id = biku_store_id;
    }

    public String getBiku_store_name() {
        return biku_store_name;
    }

    public void setBiku_store_name(String biku_store_name) {
        this.biku_store_name = biku_store_name;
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

    public int getBiku_goods_kucun() {
        return biku_goods_kucun;
    }

    public void setBiku_goods_kucun(int biku_goods_kucun) {
        this.biku_goods_kucun = biku_goods_kucun;
    }

    public String getBiku_goods_img1() {
        return biku_goods_img1;
    }

    public void setBiku_goods_img1(String biku_goods_img1) {
        this.biku_goods_img1 = biku_goods_img1;
    }

    public String getBiku_goods_img2() {
        return biku_goods_img2;
    }

    public void setBiku_goods_img2(String biku_goods_img2) {
        this.biku_goods_img2 = biku_goods_img2;
    }

    public String getBiku_goods_img3() {
        return biku_goods_img3;
    }

    public void setBiku_goods_img3(String biku_goods_img3) {
        this.biku_goods_img3 = biku_goods_img3;
    }

    public String getBiku_goods_info() {
        return biku_goods_info;
    }

    public void setBiku_goods_info(String biku_goods_info) {
        this.biku_goods_info = biku_goods_info;
    }

    public String getBiku_goods_details() {
        return biku_goods_details;
    }

    public void setBiku_goods_details(String biku_goods_details) {
        this.biku_goods_details = biku_goods_details;
    }

    public boolean isHave_attr() {
        return have_attr;
    }

    public void setHave_attr(boolean have_attr) {
        this.have_attr = have_attr;
    }
}
