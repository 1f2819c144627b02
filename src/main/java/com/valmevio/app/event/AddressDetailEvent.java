/*
 * Holds one AddressDetailModel passed in at construction; getDate returns that same reference, not
 * a copy.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.AddressDetailModel;

/**
 * @function: 请求地址详情返回
 **/
public class AddressDetailEvent {
    private AddressDetailModel date;

    public AddressDetailEvent(AddressDetailModel date) {
        this.date = date;
    }

    public AddressDetailModel getDate() {
        return date;
    }
}
