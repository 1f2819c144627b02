/*
 * Wraps one CarAndPriceModel.DataBean, the nested type rather than the outer model, fixed at
 * construction.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.CarAndPriceModel;

public class CarAndPriceEvent {
    private CarAndPriceModel.DataBean model;

    public CarAndPriceEvent(CarAndPriceModel.DataBean model) {
        this.model = model;
    }

    public CarAndPriceModel.DataBean getModel() {
        return model;
    }
}
