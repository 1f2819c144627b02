/*
 * Carries a list of RoomModel, stored and handed back by reference through getData.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.RoomModel;

import java.util.List;

public class CarIdEvent {
    private List<RoomModel> data;

    public CarIdEvent(List<RoomModel> data) {
        this.data = data;
    }

    public List<RoomModel> getData() {
        return data;
    }
}
