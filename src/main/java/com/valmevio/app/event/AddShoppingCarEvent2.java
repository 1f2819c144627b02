/*
 * Holds the same pair as AddShoppingCarEvent, an AddGoodsModel and a data code, but as a distinct
 * class; constructor order is model, then code.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.AddGoodsModel;

/**
 * @function: 购物车添加商品成功事件
 **/
public class AddShoppingCarEvent2 {
    private String dataCode;
    private AddGoodsModel date;

    public AddShoppingCarEvent2(AddGoodsModel date, String dataCode) {
        this.dataCode = dataCode;
        this.date = date;
    }

    public String getDataCode() {
        return dataCode;
    }

    public AddGoodsModel getData() {
        return date;
    }
}
