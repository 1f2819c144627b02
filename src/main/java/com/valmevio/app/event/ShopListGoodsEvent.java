/*
 * Wraps a list of ShopListGoodsModel.DataBean stored in the field event, and getEvent returns that
 * same list with no copy.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.ShopListGoodsModel;

import java.util.List;

public class ShopListGoodsEvent {

    private List<ShopListGoodsModel.DataBean> event;

    public ShopListGoodsEvent(List<ShopListGoodsModel.DataBean> event) {
        this.event = event;
    }

    public List<ShopListGoodsModel.DataBean> getEvent() {
        return event;
    }
}
