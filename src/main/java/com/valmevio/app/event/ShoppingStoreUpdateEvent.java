/*
 * Wraps one ShoppingStoreUpModel fixed at construction, and getData returns the stored reference.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.ShoppingStoreUpModel;

public class ShoppingStoreUpdateEvent {
    private ShoppingStoreUpModel data;
    public ShoppingStoreUpdateEvent(ShoppingStoreUpModel data){
        this.data=data;
    }

    public ShoppingStoreUpModel getData() {
        return data;
    }
}
