/*
 * Request body for the follow endpoint, which the presenter's follow builds with type 1.
 */
package com.dorbevia.video.online.light.ui.message.entity;

public class FollowAndUnFollowRequestEntity {
    private long followUserId;
    private int type;

    public FollowAndUnFollowRequestEntity(long followUserId, int type) {
        this.followUserId = followUserId;
        this.type = type;
    }
}
