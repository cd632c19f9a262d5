/*
 * Event naming the sender and receiver ids whose message list should refresh.
 */
package com.dorbevia.imlib.entity.event;

/**
 * 刷新messagelist
 *
 */
public class UpdateMessageEvent {
    /**
     * 发送者
     */
    public long from;
    /**
     * 接收人
     */
    public long to;

    public UpdateMessageEvent(long from, long to) {
        this.from = from;
        this.to = to;
    }
}
