/*
 * Payload-free event; its type alone signals that contacts should refresh.
 */
package com.dorbevia.imlib.entity.event;

public class UpdateContactEvent {
}
