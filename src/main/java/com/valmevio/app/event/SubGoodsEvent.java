/*
 * Wraps one SubGoodsModel, the same type ShoppingDeleteEvent carries, and getData returns it
 * unchanged.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.SubGoodsModel;

public class SubGoodsEvent {
    private SubGoodsModel data;
    public SubGoodsEvent(SubGoodsModel data){
        this.data=data;
   }



    public SubGoodsModel getData() {
        return data;
    }
}
