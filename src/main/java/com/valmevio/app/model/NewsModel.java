package com.valmevio.app.model;

/**
 * Envelope whose data is JSON text (a NewsContentModel or a VoteModel) that the protocol parses.
 */
public class NewsModel {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
