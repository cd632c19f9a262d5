/*
 * Read-only gift wall item holding an icon, a name and a received count, with getters and no
 * setters.
 */
package com.dorbevia.video.online.light.ui.homepage.entity;

/**
 * One gift on a user's gift wall: the gift and how many were received.
 */
public class GiftWallEntity {
    private String icon;
    private String name;
    private int count;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
