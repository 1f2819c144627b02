/*
 * Holds one RepairListItem, and setData lets the carried item be replaced after the event is
 * created, with getData returning the latest value.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.RepairListItem;

public class RepairDetailEvent {
    private RepairListItem data;
    public RepairDetailEvent(RepairListItem data){
        this.data=data;
    }

    public RepairListItem getData() {
        return data;
    }

    public void setData(RepairListItem data) {
        this.data = data;
    }
}
