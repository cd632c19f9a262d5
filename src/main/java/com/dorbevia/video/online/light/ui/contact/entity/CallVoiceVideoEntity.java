/*
 * Holds the payload that ContactService.callVideoVoice returns for a call request: a channel id, a
 * numeric telId and a keep flag, each with a plain getter and setter.
 */
package com.dorbevia.video.online.light.ui.contact.entity;

public class CallVoiceVideoEntity {
    //通道id
    private String channelId;
    private int telId;
    private boolean isKeep;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getTelId() {
        return telId;
    }

    public void setTelId(int telId) {
        this.telId = telId;
    }

    public boolean isKeep() {
        return isKeep;
    }

    public void setKeep(boolean keep) {
        isKeep = keep;
    }
}
