/*
 * Carries a push token into JsonUtils.entity2Json, which builds the push-token request body.
 */
package com.dorbevia.video.online.light.ui.main.entity;

/**
 * @description pushTokenReuqest Entity
 */
public class PushTokenReuqestEntity {

    private String token;

    public PushTokenReuqestEntity(String token) {
        this.token = token;
    }
}
