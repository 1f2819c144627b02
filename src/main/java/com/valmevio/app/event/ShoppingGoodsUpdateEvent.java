/*
 * Wraps one ShoppingGoodsUpModel set once in the constructor, and with no setter the reference
 * stays fixed for the event's life.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.ShoppingGoodsUpModel;

public class ShoppingGoodsUpdateEvent {
    private ShoppingGoodsUpModel data;

    public ShoppingGoodsUpdateEvent(ShoppingGoodsUpModel data) {
        this.data = data;
    }



    public ShoppingGoodsUpModel getData() {
        return data;
    }
}
