/*
 * Read-only summary of one property goods item, as shown in a list.
 */
package com.valmevio.app.model;

/**
 * A property goods item (物业商品). Prices are integer text in fen.
 */
public class WuyeGoods {
    private String goodsId;
    private String goodsName;
    private String goodsUrl;
    /**
     * The price is text, so showing it in yuan needs parsing and dividing first; for example,
     * "1250" fen becomes 12.50.
     */
    private String goodsPrice;
    private String goodsMarketPrice;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsMarketPrice() {
        return goodsMarketPrice;
    }
}
