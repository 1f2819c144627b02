package com.valmevio.app.model;

/**
 * Envelope of the cart badge reply: the number of goods in the cart and their total price in fen.
 */
public class CarAndPriceModel {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int count;
        private double price;

        public int getCount() {
            return count;
        }

        public double getPrice() {
            return price;
        }
    }
}
