/*
 * Holds a list of AddressModel by reference; getData returns the same list, so edits made through
 * it are shared.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.AddressModel;

import java.util.List;

/**
 * @function: 请求地址址列表返回
 **/
public class AddressListEvent {
    private List<AddressModel> data;

    public AddressListEvent(List<AddressModel> data) {
        this.data = data;
    }

    public List<AddressModel> getData() {
        return data;
    }
}
