/*
 * Carries a single HomeGoodsRecycleModel rather than a list; the reference is set once and
 * returned unchanged by its getter.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.HomeGoodsRecycleModel;

public class HomeGoodsEvent {
    private HomeGoodsRecycleModel homeGoodsRecycleModel;

    public HomeGoodsEvent(HomeGoodsRecycleModel homeGoodsRecycleModel) {
        this.homeGoodsRecycleModel = homeGoodsRecycleModel;
    }

    public HomeGoodsRecycleModel getHomeGoodsRecycleModel() {
        return homeGoodsRecycleModel;
    }
}
