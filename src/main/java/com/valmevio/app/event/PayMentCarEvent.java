package com.valmevio.app.event;

import com.valmevio.app.model.RoomModel;

import java.util.List;

/**
 * Carries a list of RoomModel; PayMentEvent and CarIdEvent hold the same element type in separate
 * classes.
 */
public class PayMentCarEvent {
    private List<RoomModel> data;

    public PayMentCarEvent(List<RoomModel> data) {
        this.data = data;
    }

    public List<RoomModel> getData() {
        return data;
    }
}
