package com.valmevio.app.model;

/**
 * Response envelope {code, message, data}. data is a string in the JSON; where it holds structured
 * data, that is JSON text which the protocol parses itself.
 */
public class RootEntity {

    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
