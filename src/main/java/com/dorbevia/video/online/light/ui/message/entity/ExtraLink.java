/*
 * Public-field holder for a tappable link, with type starting at 2.
 */
package com.dorbevia.video.online.light.ui.message.entity;

public class ExtraLink {
    public static final String LINK_OTHER_SPACE = "otherSpace";
    public int type = 2;
    public long userId;
    public String link;
}
