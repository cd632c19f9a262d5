package com.dorbevia.video.online.light.ui.contact.entity;

/**
 * Carries one public int field, deleteTime.
 */
public class DeleteContactEvent {
    public int deleteTime;
}
