package com.valmevio.app.model;

/**
 * Response envelope {code, message, data} whose data is a JSON object, read as T.
 */
public class RootEntityBean<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
