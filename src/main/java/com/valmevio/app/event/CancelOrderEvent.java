/*
 * Carries a single message string that is set once and only read afterwards.
 */
package com.valmevio.app.event;

/**
 * @function: 取消订单
 **/
public class CancelOrderEvent {
    private String message;

    public CancelOrderEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
