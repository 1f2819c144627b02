/*
 * Wraps a list of VisitListModel.DataBean.ContentBean, the innermost entries rather than the whole
 * model, and keeps the list by reference.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.VisitListModel;

import java.util.List;

public class VisitListInfoEvent {
    private List<VisitListModel.DataBean.ContentBean> data;
    public VisitListInfoEvent(List<VisitListModel.DataBean.ContentBean> data){
        this.data=data;
    }

    public List<VisitListModel.DataBean.ContentBean> getData() {
        return data;
    }
}
