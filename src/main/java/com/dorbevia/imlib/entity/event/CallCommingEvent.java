/*
 * Event that wraps the Message for an incoming call.
 */
package com.dorbevia.imlib.entity.event;

import com.dorbevia.imlib.entity.Message;

/**
 * 来电event
 */
public class CallCommingEvent {
    public Message message;

    public CallCommingEvent(Message message) {
        this.message = message;
    }
}
