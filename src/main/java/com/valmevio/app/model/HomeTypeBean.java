/*
 * Holds the reply for the home goods categories: a code, a message and a list of categories. Each
 * category has a name, an image and a select flag.
 */
package com.valmevio.app.model;

import java.util.List;

/**
 * Envelope of the home goods categories.
 */
public class HomeTypeBean {
    private int code;
    private String message;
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
        private String goodsType;
        private String goodsTypeImg;
        /**
         * Has a getter only, so this class never changes it after the reply is read.
         */
        private boolean select;

        public String getGoodsType() {
            return goodsType;
        }

        public String getGoodsTypeImg() {
            return goodsTypeImg;
        }

        public boolean isSelect() {
            return select;
        }
    }
}
