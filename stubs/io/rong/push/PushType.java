// Stand-in for the RongCloud IM client (io.rong.push.PushType): the channel a push came through.
package io.rong.push;

/**
 * Only RONG here; the SDK's PushType also lists the phone vendors' push channels.
 */
public enum PushType {
    RONG
}
