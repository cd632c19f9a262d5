/*
 * Signs one user in and registers another on the test server, then starts the main screen. A
 * message from the second user is delivered either through the server's IM channel or straight to
 * the push service. Both paths must end with one stored chat row for the pair and a badge of "1".
 * The push test also checks that a push token set before the main screen starts is later sent to
 * the server.
 */
package com.dorbevia.video.online.light.ui.main.activity;

import static com.dorbevia.video.online.light.AppTestSupport.await;
import static com.dorbevia.video.online.light.AppTestSupport.call;
import static com.dorbevia.video.online.light.AppTestSupport.signIn;
import static com.dorbevia.video.online.light.AppTestSupport.signUp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorbevia.imlib.data.ContactManager;
import com.dorbevia.imlib.data.OneChatManager;
import com.dorbevia.video.online.light.AppTestSupport;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.service.GooglePushService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** After sign-in the main screen connects the IM channel; messages come by IM or by push and raise the unread badge. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityImTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();
    private JsonObject me;
    private JsonObject other;

    @Before
    public void setUp() throws Exception {
        me = signIn(1, 25);
        other = signUp(0, 22);
    }

    /**
     * Counts messages stored from the other user to the signed-in user, the number both tests
     * expect to reach one.
     */
    private int fromOther() {
        return OneChatManager.queryAll(other.get("id").getAsLong(), me.get("id").getAsLong()).size();
    }

    /**
     * Idles the main looper so the badge update has run, then returns the badge text, or an empty
     * string when it is hidden.
     */
    private static String badge(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView count = main.findViewById(R.id.main_message_count_tv);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    @Test
    public void aMessageSentThroughTheServerArrivesByImAndRaisesTheBadge() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The request is made as the other user with no body and names the signed-in user's id, so
        // the server sends that user a message over IM; arrival is asynchronous, hence the wait.
        call("/api/vddk/art/wave/" + me.get("id").getAsLong(), other, null);
        await(() -> fromOther() == 1);

        assertEquals("1", badge(main));
        // The contact created for the sender takes its nickname from the server's record of that
        // user.
        assertEquals(other.get("nickname").getAsString(),
                ContactManager.queryByOtherIdMyId(other.get("id").getAsLong(), me.get("id").getAsLong()).getNick());
    }

    @Test
    public void aPushIsTakenInLikeAnImMessageAndTheNewPushTokenReachesTheServer() throws Exception {
        GooglePushService push = Robolectric.setupService(GooglePushService.class);
        // The token arrives before the main screen exists, so the test waits until it has been
        // sent after the screen starts.
        push.onNewToken("fcm-token-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> "fcm-token-1".equals(app.server.user(me.get("id").getAsLong()).pushToken));

        // The push payload is a single JSON message under the "msg" key, carrying sender,
        // receiver, type 10, text and sender details.
        String json = "{\"_id\":\"p1\",\"from\":" + other.get("id") + ",\"to\":" + me.get("id") + ",\"msgType\":10,\"msg\":\"by push\","
                + "\"createTime\":" + System.currentTimeMillis() + ",\"nickname\":\"Ann\",\"icon\":\"\",\"sex\":0}";
        push.onMessageReceived(new RemoteMessage.Builder("server").addData("msg", json).build());

        // No wait is used here: the stored row is checked straight after onMessageReceived
        // returns.
        assertEquals(1, fromOther());
        assertEquals("by push", OneChatManager.queryAll(other.get("id").getAsLong(), me.get("id").getAsLong()).get(0).getMsg());
        assertEquals("1", badge(main));
    }
}
