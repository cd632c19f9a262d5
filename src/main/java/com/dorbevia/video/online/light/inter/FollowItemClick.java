/*
 * Row callbacks giving the position of a tapped avatar or follow control.
 */
package com.dorbevia.video.online.light.inter;

public interface FollowItemClick {

    void onAvatarClick(int position);

    void onFollowStatusClick(int position);
}
