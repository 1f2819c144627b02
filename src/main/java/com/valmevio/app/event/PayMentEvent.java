/*
 * Carries a list of RoomModel, fixed at construction and returned as the same reference by
 * getData.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.RoomModel;

import java.util.List;

public class PayMentEvent {
    private List<RoomModel> data;

    public PayMentEvent(List<RoomModel> data) {
        this.data = data;
    }

    public List<RoomModel> getData() {
        return data;
    }
}
