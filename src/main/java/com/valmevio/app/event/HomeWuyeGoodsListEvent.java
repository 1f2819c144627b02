/*
 * Carries a list of WuyeGoods, stored by reference and returned by getDate.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.WuyeGoods;

import java.util.List;

public class HomeWuyeGoodsListEvent {
    private List<WuyeGoods> date;

    public HomeWuyeGoodsListEvent(List<WuyeGoods> date) {
        this.date = date;
    }

    public List<WuyeGoods> getDate() {
        return date;
    }
}
