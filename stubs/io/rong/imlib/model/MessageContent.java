// Stand-in for the RongCloud IM client (io.rong.imlib.model.MessageContent): the body of a message.
package io.rong.imlib.model;

/**
 * Empty here; the SDK's MessageContent also implements Parcelable and declares encode.
 */
public abstract class MessageContent {
}
