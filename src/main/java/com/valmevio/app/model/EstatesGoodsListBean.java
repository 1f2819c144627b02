/*
 * Holds the reply for the user's property service orders. It has a code and, for each order, the
 * order name, shop name, count, price and order time.
 */
package com.valmevio.app.model;

import java.util.List;

/**
 * Envelope of the user's property service orders; price is in fen.
 */
public class EstatesGoodsListBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String orderName;
        private String shopName;
        private int count;
        /**
         * A double even though the unit is fen, so 1500.0 means 15.00 yuan once divided by 100.
         */
        private double price;
        /**
         * Kept as the server's text; nothing here parses it.
         */
        private String orderTime;

        public String getOrderName() {
            return orderName;
        }

        public String getShopName() {
            return shopName;
        }

        public int getCount() {
            return count;
        }

        public double getPrice() {
            return price;
        }

        public String getOrderTime() {
            return orderTime;
        }
    }
}
