/*
 * Holds a list of MessageListDate; the constructor sets it and setData may replace it, so getData
 * returns the most recently assigned list.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.MessageListDate;

import java.util.List;

/**
 * @function: 消息
 **/
public class MessageEvent {
    private List<MessageListDate> data;

    public MessageEvent(List<MessageListDate> data) {
        this.data = data;
    }

    public List<MessageListDate> getData() {
        return data;
    }

    public void setData(List<MessageListDate> data) {
        this.data = data;
    }
}
