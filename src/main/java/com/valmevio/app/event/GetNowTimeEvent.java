/*
 * Wraps one GetNowTimeBean, fixed at construction and read back through getBean.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.GetNowTimeBean;

public class GetNowTimeEvent {
    private GetNowTimeBean bean;

    public GetNowTimeEvent(GetNowTimeBean bean) {
        this.bean = bean;
    }

    public GetNowTimeBean getBean() {
        return bean;
    }
}
