/*
 * Wraps a single MessageModel in content, fixed at construction and returned by getContent.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.MessageModel;

/**
 * @function: 消息详情
 **/
public class MessageListEvent {
    private MessageModel content;

    public MessageListEvent(MessageModel content) {
        this.content = content;
    }

    public MessageModel getContent() {
        return content;
    }
}
