/*
 * Carries a single int status, given at construction and returned by getPayStatus.
 */
package com.valmevio.app.event;

public class WeixinPayEvent {
    private int payStatus;                          // 微信支付结果

    public WeixinPayEvent(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }
}
