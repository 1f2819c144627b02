/*
 * Holds one VertifcationData, and setData can replace it later, so getData returns whatever value
 * was set last.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.VertifcationData;

public class VerifcationEvent {
    private VertifcationData data;
    public VerifcationEvent(VertifcationData data){
        this.data=data;
   }




    public VertifcationData getData() {
        return data;
    }

    public void setData(VertifcationData data) {
        this.data = data;
    }
}
