package com.valmevio.app.model;

/**
 * A property goods item in detail. Prices are integer text in fen; type is the shop it belongs to.
 */
public class WuyeGoodsDetailModel {
    private String id;
    private String name;
    private String img1;
    private String price;
    private String marketPrice;
    private CarInfoParam.Type type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg1() {
        return img1;
    }

    public String getPrice() {
        return price;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public CarInfoParam.Type getType() {
        return type;
    }
}
