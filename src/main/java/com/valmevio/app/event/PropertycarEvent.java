/*
 * Wraps the nested PCBean.DataBean rather than a whole PCBean, and getBean returns that same
 * reference.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.PCBean;

//物业车位
public class PropertycarEvent {
    private PCBean.DataBean bean;
    public PropertycarEvent(PCBean.DataBean bean){
        this.bean=bean;
    }

    public PCBean.DataBean getBean() {
        return bean;
    }
}
