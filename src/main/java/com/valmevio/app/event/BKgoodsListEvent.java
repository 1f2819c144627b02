/*
 * Carries a list of BikuGoods; the field has no setter, so the constructor is its only assignment.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.BikuGoods;

import java.util.List;

/**
 * @function: 请求商品列表返回
 **/
public class BKgoodsListEvent {
    private List<BikuGoods> date;

    public BKgoodsListEvent(List<BikuGoods> date) {
        this.date = date;
    }

    public List<BikuGoods> getDate() {
        return date;
    }
}
