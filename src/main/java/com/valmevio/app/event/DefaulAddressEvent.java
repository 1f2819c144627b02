/*
 * Wraps one AddressModel, set in the constructor and returned as the same reference by getData.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.AddressModel;

/**
 * @function: 设置为默认地址返回
 **/
public class DefaulAddressEvent {
    private AddressModel data;

    public DefaulAddressEvent(AddressModel data) {
        this.data = data;
    }

    public AddressModel getData() {
        return data;
    }
}
