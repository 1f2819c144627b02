package com.valmevio.app.model;

import java.util.List;

/**
 * Envelope of the goods of a shop category.
 */
public class ShopListGoodsModel {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** One goods item, as BikuGoods. */
    public static class DataBean extends BikuGoods {
    }
}
