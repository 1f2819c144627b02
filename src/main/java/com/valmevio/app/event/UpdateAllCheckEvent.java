/*
 * Wraps one AddGoodsModel fixed at construction, and getData returns that same reference.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.AddGoodsModel;

public class UpdateAllCheckEvent {

    private AddGoodsModel data;
    public UpdateAllCheckEvent(AddGoodsModel data){
        this.data=data;
   }



    public AddGoodsModel getData() {
        return data;
    }
}
