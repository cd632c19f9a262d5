// Stand-in for the RongCloud IM client (io.rong.imlib.model.Message): one received message.
package io.rong.imlib.model;

/**
 * Carries only the content, while the SDK's Message also holds the sender, the conversation and
 * the message ids.
 */
public class Message {

    private final MessageContent content;

    public Message(MessageContent content) {
        this.content = content;
    }

    public MessageContent getContent() {
        return content;
    }
}
