/*
 * Event that carries a Message to be shown as a notification.
 */
package com.dorbevia.imlib.entity.event;

import com.dorbevia.imlib.entity.Message;

/**
 * 通知event
 *
 */
public class NotificationEvent {
    public Message message;

    public NotificationEvent(Message message) {
        this.message = message;
    }
}
