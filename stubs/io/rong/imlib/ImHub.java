package io.rong.imlib;

import java.util.HashMap;
import java.util.Map;

/** The IM channel's server side in this JVM: tokens the backend issued, and delivery to connected clients. */
// Local copy of the stand-ins' file (same API), to compile the backend against until it is merged.
public final class ImHub {
    public interface Receiver { void deliver(String json); }

    private static final Map<String, Long> tokens = new HashMap<>();
    private static final Map<Long, Receiver> receivers = new HashMap<>();

    public static synchronized void issueToken(String rcToken, long uid) { tokens.put(rcToken, uid); }

    public static synchronized Long userOf(String rcToken) { return tokens.get(rcToken); }

    public static synchronized void subscribe(long uid, Receiver r) { receivers.put(uid, r); }

    public static synchronized void unsubscribe(long uid) { receivers.remove(uid); }

    public static boolean route(long toUid, String json) {
        Receiver r;
        synchronized (ImHub.class) { r = receivers.get(toUid); }
        if (r == null) return false;
        r.deliver(json);
        return true;
    }

    public static synchronized void reset() { tokens.clear(); receivers.clear(); }
}
