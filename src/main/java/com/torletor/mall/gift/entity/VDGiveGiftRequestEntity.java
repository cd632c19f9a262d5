/*
 * Request body for giving a gift: gift id and recipient, converted to JSON.
 */
package com.torletor.mall.gift.entity;

public class VDGiveGiftRequestEntity {
    private long id;
    private long toUser;
    public VDGiveGiftRequestEntity(long id, long toUser) {
        this.id = id;
        this.toUser = toUser;
    }
}
