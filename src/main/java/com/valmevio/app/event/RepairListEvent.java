/*
 * Carries one RepairListAll, and setData lets a holder swap in a new value, after which getData
 * returns whatever was set last.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.RepairListAll;

public class RepairListEvent {
    private RepairListAll data;

    public RepairListEvent(RepairListAll data){
        this.data=data;
   }



    public RepairListAll getData() {
        return data;
    }

    public void setData(RepairListAll data) {
        this.data = data;
    }
}
