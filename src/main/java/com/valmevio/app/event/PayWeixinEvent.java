/*
 * Wraps one PayWeixinModel so it travels as a single object, and getData returns the same
 * reference the constructor stored.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.PayWeixinModel;

public class PayWeixinEvent {
    private PayWeixinModel payModel;

    public PayWeixinEvent(PayWeixinModel payModel) {
        this.payModel = payModel;
    }

    public PayWeixinModel getData() {
        return payModel;
    }
}
