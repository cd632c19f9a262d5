package com.dorbevia.video.online.light.ui.message.entity;

import com.dorbevia.video.online.light.ui.contact.entity.GiftEntity;

/**
 * The same gift extra as GiftEntity, under the name the notifications use.
 */
public class MessageGiftEntity extends GiftEntity {
}
