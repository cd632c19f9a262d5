/*
 * Read-only holder of a gift's name, display text, price, count and icon. It has no setters, so
 * its values are whatever it was filled with when created.
 */
package com.dorbevia.video.online.light.ui.contact.entity;

/**
 * Extra of a gift message.
 */
public class GiftEntity {
    private String name;
    private String showTxt;
    private int price;
    private int count;
    private String icon;

    public String getName() {
        return name;
    }

    public String getShowTxt() {
        return showTxt;
    }

    public int getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public String getIcon() {
        return icon;
    }
}
