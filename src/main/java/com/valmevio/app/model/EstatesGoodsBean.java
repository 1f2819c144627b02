/*
 * Holds the reply for the property service goods list: a code, a message and a list of goods. Each
 * item gives an id, name, image URL, star count, price, market price, info text, phone and
 * description. The two prices are whole fen, as ints, so showing them in yuan means dividing by
 * 100.
 */
package com.valmevio.app.model;

import java.util.List;

/**
 * Envelope of the property service goods list; prices are in fen, goodsLv is the star count.
 */
public class EstatesGoodsBean {
    private int code;
    private String message;
    /**
     * Holds one DataBean for each goods item, in the order of the reply.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String goodsId;
        private String goodsName;
        private String goodsUrl;
        private int goodsLv;
        /**
         * In fen, so 1990 shows as 19.90.
         */
        private int goodsPrice;
        /**
         * Also in fen, so it can be compared with goodsPrice directly: 2500 against 1990 is 5.10
         * yuan off.
         */
        private int goodsMarketPrice;
        private String goodsInfo;
        private String goodsTel;
        private String description;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsUrl() {
            return goodsUrl;
        }

        public int getGoodsLv() {
            return goodsLv;
        }

        public int getGoodsPrice() {
            return goodsPrice;
        }

        public int getGoodsMarketPrice() {
            return goodsMarketPrice;
        }

        public String getGoodsInfo() {
            return goodsInfo;
        }

        public String getGoodsTel() {
            return goodsTel;
        }

        public String getDescription() {
            return description;
        }
    }
}
