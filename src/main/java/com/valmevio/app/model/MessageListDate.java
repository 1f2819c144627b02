/*
 * Carries one public msg string, set by the constructor.
 */
package com.valmevio.app.model;

public class MessageListDate {
    public String msg;

    public MessageListDate(String msg) {
        this.msg = msg;
    }
}
