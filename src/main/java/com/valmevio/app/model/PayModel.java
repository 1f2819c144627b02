package com.valmevio.app.model;

/**
 * Alipay payment parameters: body is the order string handed to PayTask.
 */
public class PayModel {
    private String body;

    public String getBody() {
        return body;
    }
}
