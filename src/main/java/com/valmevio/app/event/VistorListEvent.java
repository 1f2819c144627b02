/*
 * Wraps a list of VisitorBean, stored as given and returned by getDate.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.VisitorBean;

import java.util.List;

public class VistorListEvent {
    private List<VisitorBean> date;
    public VistorListEvent(List<VisitorBean> date){
        this.date=date;
    }

    public List<VisitorBean> getDate() {
        return date;
    }
}
