/*
 * Carries a list of CardPersonBean.DataBean in a field named message, set in the constructor and
 * returned by getMessage.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.CardPersonBean;

import java.util.List;

public class CardPersonEvent {
    private List<CardPersonBean.DataBean> message;

    public CardPersonEvent(List<CardPersonBean.DataBean> message) {
        this.message = message;
    }

    public List<CardPersonBean.DataBean> getMessage() {
        return message;
    }
}
