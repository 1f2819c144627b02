/*
 * Wraps a list of UpdatePersonBean.DataBean in the field message, and getMessage returns the same
 * list rather than a copy, so edits are shared.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.UpdatePersonBean;

import java.util.List;

public class UpdatePersonEvent {


    private List<UpdatePersonBean.DataBean> message;
    public UpdatePersonEvent(List<UpdatePersonBean.DataBean> message){
        this.message=message;
    }

    public List<UpdatePersonBean.DataBean> getMessage() {
        return message;
    }
}
