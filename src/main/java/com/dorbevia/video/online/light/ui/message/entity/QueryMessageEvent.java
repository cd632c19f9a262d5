/*
 * Carries a list of loaded chat messages in one public field, set at construction.
 */
package com.dorbevia.video.online.light.ui.message.entity;

import com.dorbevia.imlib.entity.Message;

import java.util.List;

public class QueryMessageEvent {
    public List<Message> messages;

    public QueryMessageEvent(List<Message> messages) {
        this.messages = messages;
    }


}
