/*
 * Event that wraps the Message that ended a call.
 */
package com.dorbevia.imlib.entity.event;

import com.dorbevia.imlib.entity.Message;

/**
 * 挂断event
 */
public class CallHangupEvent {
    public Message message;

    public CallHangupEvent(Message message) {
        this.message = message;
    }
}
