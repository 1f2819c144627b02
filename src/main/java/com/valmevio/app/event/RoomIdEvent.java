/*
 * Wraps a list of RoomModel by reference, and getData returns that list itself rather than a copy.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.RoomModel;

import java.util.List;

public class RoomIdEvent {

    private List<RoomModel> data;
    public RoomIdEvent(List<RoomModel> data){
        this.data=data;
    }

    public List<RoomModel> getData() {
        return data;
    }
}
