/*
 * Wraps one WuyeGoodsDetailModel, stored at construction and returned unchanged by getModel.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.WuyeGoodsDetailModel;

public class WuyeGoodsDetailEvent {
    private WuyeGoodsDetailModel model;

    public WuyeGoodsDetailEvent(WuyeGoodsDetailModel model) {
        this.model = model;
    }

    public WuyeGoodsDetailModel getModel() {
        return model;
    }
}
