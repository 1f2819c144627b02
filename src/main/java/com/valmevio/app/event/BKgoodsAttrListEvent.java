/*
 * Carries a list of BKgoodsAttr, stored and returned as the same reference through getDate.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.BKgoodsAttr;

import java.util.List;

public class BKgoodsAttrListEvent {
    private List<BKgoodsAttr> date;

    public BKgoodsAttrListEvent(List<BKgoodsAttr> date) {
        this.date = date;
    }

    public List<BKgoodsAttr> getDate() {
        return date;
    }
}
