package com.valmevio.app.model;

/**
 * Reply of the day check; data is the answer.
 */
public class GetDayBean {
    private int code;
    private String message;
    private boolean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isData() {
        return data;
    }
}
