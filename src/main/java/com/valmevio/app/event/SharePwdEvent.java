/*
 * Wraps one SharePwdBean, and getBean returns the same object that was passed to the constructor.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.SharePwdBean;

public class SharePwdEvent {

    private SharePwdBean bean;

    public SharePwdEvent(SharePwdBean bean) {
        this.bean = bean;
    }

    public SharePwdBean getBean() {
        return bean;
    }
}
