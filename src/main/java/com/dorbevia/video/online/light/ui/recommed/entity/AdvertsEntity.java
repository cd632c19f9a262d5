/*
 * Holds one content string behind a getter, with no setter.
 */
package com.dorbevia.video.online.light.ui.recommed.entity;

/**
 * One line of the marquee on the recommend tab; content is HTML.
 */
public class AdvertsEntity {
    private String content;

    public String getContent() {
        return content;
    }
}
