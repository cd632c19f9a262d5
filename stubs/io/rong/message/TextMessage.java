// Stand-in for the RongCloud IM client (io.rong.message.TextMessage): a message body whose extra
// field carries the app's message JSON.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/**
 * Only the extra field exists here; the SDK's TextMessage also carries the message text, read with
 * getContent.
 */
public class TextMessage extends MessageContent {

    private final String extra;

    public TextMessage(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }
}
