/*
 * Same list of BKgoodsAttr as BKgoodsAttrListEvent, in a distinct class; there is no setter, so
 * only the constructor assigns it.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.BKgoodsAttr;

import java.util.List;

public class BKgoodsAttrListEvent2 {
    private List<BKgoodsAttr> date;

    public BKgoodsAttrListEvent2(List<BKgoodsAttr> date) {
        this.date = date;
    }

    public List<BKgoodsAttr> getDate() {
        return date;
    }
}
