/*
 * Result of a send: the client message id and a url, which the voice and image handlers copy into
 * the stored message as its text.
 */
package com.dorbevia.video.online.light.ui.message.entity;

public class SendMessageEntity {

    private String clientMsgId;
    private String url;

    public String getClientMsgId() {
        return clientMsgId;
    }

    public void setClientMsgId(String clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
