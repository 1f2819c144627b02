/*
 * Holds one SubGoodsModel in a field named userKeys, and getData returns that same reference.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.SubGoodsModel;

public class ShoppingDeleteEvent {

    private SubGoodsModel userKeys;
    public ShoppingDeleteEvent(SubGoodsModel userKeys){
        this.userKeys=userKeys;
    }

    public SubGoodsModel getData() {
        return userKeys;
    }
}
