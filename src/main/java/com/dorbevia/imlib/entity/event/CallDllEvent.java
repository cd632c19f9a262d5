/*
 * Event that wraps the Message carrying a call-ringing signal.
 */
package com.dorbevia.imlib.entity.event;

import com.dorbevia.imlib.entity.Message;

/**
 * 响铃event
 */
public class CallDllEvent {
    public Message message;

    public CallDllEvent(Message message) {
        this.message = message;
    }
}
