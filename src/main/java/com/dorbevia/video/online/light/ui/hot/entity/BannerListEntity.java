/*
 * Holds a banner's image url and its link as read-only strings.
 */
package com.dorbevia.video.online.light.ui.hot.entity;

/**
 * One banner of the hot tab: image url and the web page it opens.
 */
public class BannerListEntity {
    private String url;
    private String link;

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }
}
