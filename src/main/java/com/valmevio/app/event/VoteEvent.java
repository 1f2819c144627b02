/*
 * Wraps a list of VoteModel.ContentBean in a field with package access, so classes in this package
 * can read it directly as well as through getList.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.VoteModel;

import java.util.List;

public class VoteEvent {

    List<VoteModel.ContentBean> list;

    public VoteEvent(List<VoteModel.ContentBean> list) {
        this.list = list;
    }

    public List<VoteModel.ContentBean> getList() {
        return list;
    }
}
