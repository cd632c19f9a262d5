/*
 * Read-only record of a matched user. It is Serializable because MatchFragment hands a list of
 * them to MatchResultActivity.launch as an ArrayList.
 */
package com.dorbevia.video.online.light.ui.match.entity;

import java.io.Serializable;

/**
 * One matched user: avatar, cover picture and video.
 */
public class MatchEntity implements Serializable {
    private long userId;
    private String nickname;
    private String icon;
    private String firstImageVideo;
    private String videoUrl;

    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIcon() {
        return icon;
    }

    public String getFirstImageVideo() {
        return firstImageVideo;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
