/*
 * Wraps one ShoppingModel, and getData returns that object itself rather than a copy.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.ShoppingModel;

//购物车列表
public class ShoppingListEvent {
    private ShoppingModel data;

    public ShoppingListEvent(ShoppingModel data) {
        this.data = data;
    }

    public ShoppingModel getData() {
        return data;
    }
}
