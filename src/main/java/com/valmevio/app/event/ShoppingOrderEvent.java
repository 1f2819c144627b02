/*
 * Carries the same ShoppingModel type as ShoppingListEvent but as a separate class, so the two can
 * be told apart by their type alone.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.ShoppingModel;

public class ShoppingOrderEvent {
    private ShoppingModel data;

    public ShoppingOrderEvent(ShoppingModel data) {
        this.data = data;
    }

    public ShoppingModel getData() {
        return data;
    }
}
