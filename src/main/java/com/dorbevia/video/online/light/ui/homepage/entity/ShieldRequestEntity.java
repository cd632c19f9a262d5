/*
 * Holds the user to shield and the shield type, set by the constructor and exposed through getters
 * and setters for serialization.
 */
package com.dorbevia.video.online.light.ui.homepage.entity;

/**
 * Body of the shield request, sent as JSON.
 */
public class ShieldRequestEntity {
    private long shieldUserId;
    /**
     * Carries the type given to the presenter's shield call unchanged.
     */
    private int type;

    public ShieldRequestEntity(long shieldUserId, int type) {
        this.shieldUserId = shieldUserId;
        this.type = type;
    }

    public long getShieldUserId() {
        return shieldUserId;
    }

    public void setShieldUserId(long shieldUserId) {
        this.shieldUserId = shieldUserId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
