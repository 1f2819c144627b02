/*
 * A mutable product record with two parallel sets of fields. One set holds the biku_ prefixed id,
 * name, attribute, price, image and count fields; the other holds imageUrl, desc, count and price.
 * Alongside them sit the checked and position state. No method links the two sets, so setting
 * price leaves biku_goods_shop_price unchanged, and the reverse holds too.
 */
package com.valmevio.app.model;

import java.io.Serializable;

//商品的信息类
public class ProductInfo implements Serializable {

    /**
     * The class is Serializable without a serialVersionUID, so the JVM derives one from the class
     * shape. Adding or removing a field then stops earlier serialized copies from being read back.
     */
    private String biku_car_id;	//购物车编号（添加购物车后返回信息里的对应的ID）
    private String biku_goods_id;	//商品编号
    private String biku_goods_name;	//商品名称
    private String biku_goods_attr_id;	//商品属性ID
    private String biku_goods_attr_name;	//商品属性名称
    /**
     * The two biku_ prices are ints while price below is a double. Converting between them needs
     * an explicit cast or rounding, and a cast truncates 12.99 to 12.
     */
    private int biku_goods_market_price;//市场价格
    private int biku_goods_shop_price;//商城价格
    private String biku_goods_img1;	//商品的缩略图
    private int biku_goods_count;//商品的总数量
    private int position;   //绑定的是编辑的状态改变的编号

    /**
     * A primitive boolean, so a new instance starts unchecked (false).
     */
    private boolean checked; //是否选中
    private String imageUrl;
    private String desc;
    /**
     * count and biku_goods_count are separate ints, both 0 until set, and neither setter rejects
     * negative values.
     */
    private int count;
    private double price;

    public String getBiku_car_id() {
        return biku_car_id;
    }

    public void setBiku_car_id(String biku_car_id) {
        this.biku_car_id = biku_car_id;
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

    public String getBiku_goods_attr_id() {
        return biku_goods_attr_id;
    }

    public void setBiku_goods_attr_id(String biku_goods_attr_id) {
        this.biku_goods_attr_id = biku_goods_attr_id;
    }

    public String getBiku_goods_attr_name() {
        return biku_goods_attr_name;
    }

    public void setBiku_goods_attr_name(String biku_goods_attr_name) {
        this.biku_goods_attr_name = biku_goods_attr_name;
    }

    public int getBiku_goods_market_price() {
        return biku_goods_market_price;
    }

    public void setBiku_goods_market_price(int biku_goods_market_price) {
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

    public int getBiku_goods_count() {
        return biku_goods_count;
    }

    public void setBiku_goods_count(int biku_goods_count) {
        this.biku_goods_count = biku_goods_count;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
