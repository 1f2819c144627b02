/*
 * Wraps one BikuGoodsDetail, assigned in the constructor and returned unchanged by getDate.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.BikuGoodsDetail;

/**
 * @file: BKgoodsDetailEvent
 */
public class BKgoodsDetailEvent {
    private BikuGoodsDetail date;

    public BKgoodsDetailEvent(BikuGoodsDetail date) {
        this.date = date;
    }

    public BikuGoodsDetail getDate() {
        return date;
    }
}
