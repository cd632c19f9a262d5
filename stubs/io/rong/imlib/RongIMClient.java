// Stand-in for the RongCloud IM client (io.rong.imlib.RongIMClient), over ImHub, the IM channel
// of the backend stand-in in this JVM: connect succeeds for a token that the backend issued and
// subscribes its user; each message JSON routed to that user then reaches the receive listener,
// on the thread that routed it, as a Message whose content is a TextMessage with the JSON as its
// extra. logout()/disconnect() unsubscribe.
package io.rong.imlib;

import android.content.Context;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class RongIMClient {

    private static final RongIMClient instance = new RongIMClient();
    private static volatile OnReceiveMessageListener receiveListener;
    private static Long connectedUid;

    public static RongIMClient getInstance() {
        return instance;
    }

    /** Nothing to set up: the channel's server side is ImHub, in this JVM. */
    public static void init(Context context, String appKey) {
    }

    /** Answers on the calling thread. A new connect replaces the one before. */
    public static void connect(String token, ConnectCallback callback) {
        Long uid = ImHub.userOf(token);
        if (uid == null) {
            callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            return;
        }
        synchronized (RongIMClient.class) {
            if (connectedUid != null) {
                ImHub.unsubscribe(connectedUid);
            }
            connectedUid = uid;
            ImHub.subscribe(uid, json -> {
                OnReceiveMessageListener listener = receiveListener;
                if (listener != null) {
                    // left is always 0 here; the SDK reports how many received messages are still
                    // waiting.
                    listener.onReceived(new Message(new TextMessage(json)), 0);
                }
            });
        }
        callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
        callback.onSuccess(String.valueOf(uid));
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public void disconnect() {
        synchronized (RongIMClient.class) {
            if (connectedUid != null) {
                ImHub.unsubscribe(connectedUid);
                connectedUid = null;
            }
        }
    }

    /** Also stops the push of this user's messages, which here is the same channel. */
    public void logout() {
        disconnect();
    }

    public abstract static class ConnectCallback {

        public abstract void onDatabaseOpened(DatabaseOpenStatus databaseOpenStatus);

        /** userId of the connected user. */
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode connectionErrorCode);
    }

    public interface OnReceiveMessageListener {
        /** left: messages still waiting after this one. */
        boolean onReceived(Message message, int left);
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
