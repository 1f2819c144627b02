package com.valmevio.app.model;

/**
 * Reply of ticking one cart entry: the cart totals (as AddGoodsModel) and the entry's new check
 * state.
 */
public class ShoppingGoodsUpModel extends AddGoodsModel {
    private boolean check;

    public boolean isCheck() {
        return check;
    }
}
