/*
 * Holds a list of CarPostionModel named models; only the constructor assigns it, and getModels
 * returns it.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.CarPostionModel;

import java.util.List;

public class CarPositionEvent {
    private List<CarPostionModel> models;

    public CarPositionEvent(List<CarPostionModel> models) {
        this.models = models;
    }

    public List<CarPostionModel> getModels() {
        return models;
    }
}
