/*
 * Wraps a list of ShopKindsModel.DataBean entries, the inner type rather than the whole model, and
 * keeps the list by reference.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.ShopKindsModel;

import java.util.List;

public class ShopKindsEvent {

    private List<ShopKindsModel.DataBean> list;

    public ShopKindsEvent(List<ShopKindsModel.DataBean> list) {
        this.list = list;
    }

    public List<ShopKindsModel.DataBean> getList() {
        return list;
    }
}
