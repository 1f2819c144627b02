/*
 * Wraps a list of UpdateDanyuanBean.DataBean in the field message, and getMessage returns the same
 * list, so any edits to it are shared by every holder.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.UpdateDanyuanBean;

import java.util.List;

public class UpdateDanyuanEvent {



    private List<UpdateDanyuanBean.DataBean> message;
    public UpdateDanyuanEvent(List<UpdateDanyuanBean.DataBean> message){
        this.message=message;
    }

    public List<UpdateDanyuanBean.DataBean> getMessage() {
        return message;
    }
}
