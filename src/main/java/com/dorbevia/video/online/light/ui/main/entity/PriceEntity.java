/*
 * Holds the three prices read from the price response. The PRICE_ keys are the SpUtils keys that
 * MainPresenter stores each value under.
 */
package com.dorbevia.video.online.light.ui.main.entity;

public class PriceEntity {

    public int privates;
    public int voice;
    public int video;

    public static final String PRICE_PRIVATES = "price_privates";
    public static final String PRICE_VOICE = "price_voice";
    public static final String PRICE_VIDEO = "price_video";

}
