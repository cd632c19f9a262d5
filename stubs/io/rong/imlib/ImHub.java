// Part of the RongCloud IM client stand-in (no such class in the real SDK): the IM channel's
// server side in this JVM. The backend stand-in issues tokens at sign-up/sign-in and routes
// message JSON to users; RongIMClient connects with a token and receives what is routed to it.
package io.rong.imlib;

import java.util.HashMap;
import java.util.Map;

/** The IM channel's server side in this JVM: tokens the backend issued, and delivery to connected clients. */
public final class ImHub {

    public interface Receiver {
        void deliver(String json);
    }

    private static final Map<String, Long> tokens = new HashMap<>();
    private static final Map<Long, Receiver> receivers = new HashMap<>();

    private ImHub() {
    }

    /** Backend, at sign-up/sign-in. */
    public static synchronized void issueToken(String rcToken, long uid) {
        tokens.put(rcToken, uid);
    }

    /** Client connect: the user of the token, null for a token never issued. */
    public static synchronized Long userOf(String rcToken) {
        return tokens.get(rcToken);
    }

    /** Client, on connect. */
    public static synchronized void subscribe(long uid, Receiver r) {
        receivers.put(uid, r);
    }

    /** Client, on logout/disconnect. */
    public static synchronized void unsubscribe(long uid) {
        receivers.remove(uid);
    }

    /** Backend: delivers the message JSON on the calling thread; false if that user is not connected. */
    public static boolean route(long toUid, String json) {
        Receiver r;
        synchronized (ImHub.class) {
            r = receivers.get(toUid);
        }
        if (r == null) {
            return false;
        }
        r.deliver(json);
        return true;
    }

    /** Forgets all tokens and subscribers (server start). */
    public static synchronized void reset() {
        tokens.clear();
        receivers.clear();
    }
}
