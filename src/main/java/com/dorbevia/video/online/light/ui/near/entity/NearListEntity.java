/*
 * Read-only row exposed only through getters. userId is a long, so ids beyond int range are kept
 * whole, while hot is a plain int.
 */
package com.dorbevia.video.online.light.ui.near.entity;

/**
 * One user of the nearby list.
 */
public class NearListEntity {
    private long userId;
    private String icon;
    private String nickname;
    private String sign;
    private int hot;

    public long getUserId() {
        return userId;
    }

    public String getIcon() {
        return icon;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSign() {
        return sign;
    }

    public int getHot() {
        return hot;
    }
}
