/*
 * Wraps one PayModel, fixed at construction and returned through getData.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.PayModel;

public class PayEvent {
    private PayModel payModel;

    public PayEvent(PayModel payModel) {
        this.payModel = payModel;
    }

    public PayModel getData() {
        return payModel;
    }
}
