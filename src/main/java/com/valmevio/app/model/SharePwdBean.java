package com.valmevio.app.model;

/**
 * Reply of the visitor password request; data is the password.
 */
public class SharePwdBean {
    private String data;

    public String getData() {
        return data;
    }
}
