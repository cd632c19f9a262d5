/*
 * Read-only holder of a long user id and two strings, the icon and the video URL, exposed only
 * through getters.
 */
package com.dorbevia.video.online.light.ui.recommed.entity;

/**
 * One user of the video recommend page.
 */
public class RecommendEntity {
    private long userId;
    private String icon;
    private String videoUrl;

    public long getUserId() {
        return userId;
    }

    public String getIcon() {
        return icon;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
