/*
 * Response shape for a goods list: an int code and message wrap a list of DataBean entries, each
 * holding store and goods ids, name, market and shop prices, first image, sell count and an
 * attribute flag. Every member is a plain getter or setter, so nothing is checked or computed.
 */
package com.valmevio.app.model;

import java.util.List;

public class HomeGoodsRecycleModel {

    private int code;
    private String message;
    /**
     * Stays null until setData is called; the class creates no empty list.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be built without an outer response instance.
     */
    public static class DataBean {
        private String biku_store_id;
        private String biku_goods_id;
        private String biku_goods_name;
        private String biku_goods_market_price;
        /**
         * A double here, while BikuGoods and BikuGoodsDetail keep shop price as an int; copying
         * across needs an explicit cast that drops the fraction, so 9.9 becomes 9.
         */
        private double biku_goods_shop_price;
        private String biku_goods_img1;
        /**
         * Sell count is a String, so sorting or summing by it needs parsing first; as text, 10
         * sorts before 9.
         */
        private String biku_goods_sell_count;
        private boolean have_attr;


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

        public double getBiku_goods_shop_price() {
            return biku_goods_shop_price;
        }

        public void setBiku_goods_shop_price(double biku_goods_shop_price) {
            this.biku_goods_shop_price = biku_goods_shop_price;
        }

        public String getBiku_goods_img1() {
            return biku_goods_img1;
        }

        public void setBiku_goods_img1(String biku_goods_img1) {
            this.biku_goods_img1 = biku_goods_img1;
        }

        public boolean isHave_attr() {
            return have_attr;
        }

        public void setHave_attr(boolean have_attr) {
            this.have_attr = have_attr;
        }

        public String getBiku_store_id() {
            return biku_store_id;
        }

        public void setBiku_store_id(String biku_store_id) {
            this.biku_store_id = biku_store_id;
        }

        public String getBiku_goods_sell_count() {
            return biku_goods_sell_count;
        }

        public void setBiku_goods_sell_count(String biku_goods_sell_count) {
            this.biku_goods_sell_count = biku_goods_sell_count;
        }
    }
}
