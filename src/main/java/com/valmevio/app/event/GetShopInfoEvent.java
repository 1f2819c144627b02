/*
 * Wraps one GetShopInfoBean, assigned only in the constructor and returned by getBean.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.GetShopInfoBean;

public class GetShopInfoEvent {
    private GetShopInfoBean bean;

    public GetShopInfoEvent(GetShopInfoBean bean) {
        this.bean = bean;
    }

    public GetShopInfoBean getBean() {
        return bean;
    }
}
