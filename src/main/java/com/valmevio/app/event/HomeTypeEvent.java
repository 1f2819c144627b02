/*
 * Wraps one HomeTypeBean, fixed at construction and returned by getTypeBean.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.HomeTypeBean;

public class HomeTypeEvent {
    private HomeTypeBean typeBean;

    public HomeTypeEvent(HomeTypeBean typeBean) {
        this.typeBean = typeBean;
    }

    public HomeTypeBean getTypeBean() {
        return typeBean;
    }
}
