/*
 * Feeds JSON strings to MessageHandler.handleMessage under Robolectric and records every EventBus
 * event. It then checks what OneChatManager and ContactManager return, along with the count of
 * each event type. The user id must be stored before any message is handled.
 */
package com.dorbevia.imlib.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorbevia.imlib.entity.Contact;
import com.dorbevia.imlib.entity.Message;
import com.dorbevia.imlib.entity.event.CallCommingEvent;
import com.dorbevia.imlib.entity.event.NotificationEvent;
import com.dorbevia.imlib.entity.event.UpdateContactEvent;
import com.dorbevia.imlib.entity.event.UpdateMessageEvent;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.video.online.light.AppTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The IM intake as DorbeViaAppProxy joins it: MessageHandler over the greenDAO store. */
@RunWith(RobolectricTestRunner.class)
public class MessageHandlerTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();

    private static final long ME = 1001;
    /**
     * Filled by onEvent in posting order. JUnit creates a new instance for each test, so the list
     * starts empty.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).put("id", ME);
        // Registered after the id is stored and unregistered in tearDown, so instances from
        // earlier tests stop receiving events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Subscribing to Object receives every posted event, because EventBus also delivers to
     * subscribers of supertypes.
     */
    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    private static String json(String id, long from, long to, int type, String msg) {
        // msg is inserted without escaping, so test texts must not contain quotes or backslashes.
        // createTime, nickname, icon and sex are fixed.
        return "{\"_id\":\"" + id + "\",\"from\":" + from + ",\"to\":" + to + ",\"msgType\":" + type
                + ",\"msg\":\"" + msg + "\",\"createTime\":1700000000000,\"nickname\":\"Ann\",\"icon\":\"a.jpg\",\"sex\":0}";
    }

    private long count(Class<?> type) {
        // isInstance also counts subclasses of the given type.
        return events.stream().filter(type::isInstance).count();
    }

    @Test
    public void incomingMessageIsStoredOnceAndRaisesOneContactRow() {
        MessageHandler.getInstance().handleMessage(json("s1", 7, ME, 10, "hi"));
        MessageHandler.getInstance().handleMessage(json("s2", 7, ME, 10, "there"));
        MessageHandler.getInstance().handleMessage(json("s2", 7, ME, 10, "there")); // redelivered
        MessageHandler.getInstance().handleMessage(json("s3", 7, 2002, 10, "not mine"));

        // Only s1 and s2 are expected for the pair (7, ME). The repeated s2 and the s3 addressed
        // to 2002 must raise no events, since each count below is 2.
        List<Message> messages = OneChatManager.queryAll(7, ME);
        assertEquals(2, messages.size());
        assertEquals("there", messages.get(1).getMsg());
        assertEquals("s2", messages.get(1).getServerid());
        List<Contact> contacts = ContactManager.queryAll(ME);
        assertEquals(1, contacts.size());
        // num counts the two stored messages, while content and nick follow the latest one.
        assertEquals(2, contacts.get(0).getNum());
        assertEquals("there", contacts.get(0).getContent());
        assertEquals("Ann", contacts.get(0).getNick());
        assertEquals(2, count(NotificationEvent.class));
        assertEquals(2, count(UpdateMessageEvent.class));
        assertEquals(2, count(UpdateContactEvent.class));
        assertEquals(0, count(CallCommingEvent.class));
    }

    @Test
    public void callInviteIsPostedAsACopyOfTheStoredMessage() {
        MessageHandler.getInstance().handleMessage(json("c1", 8, ME, 60, "video"));

        CallCommingEvent call = (CallCommingEvent) events.stream().filter(e -> e instanceof CallCommingEvent).findFirst().get();
        assertEquals(8, call.message.getFrom());
        // The posted message must be a different instance from the one the store returns.
        assertTrue(call.message != OneChatManager.queryAll(8, ME).get(0));
    }

    @Test
    public void unreadCountSumsTheContactsOfOneUserAndResets() {
        MessageHandler.getInstance().handleMessage(json("u1", 7, ME, 10, "a"));
        MessageHandler.getInstance().handleMessage(json("u2", 7, ME, 10, "b"));
        MessageHandler.getInstance().handleMessage(json("u3", 9, ME, 16, "question"));
        Contact other = new Contact();
        other.setOtherId(7);
        other.setMyId(2002);
        other.setNum(5);
        // A contact of user 2002 with 5 unread, showing that the sum is per user.
        ContactManager.insert(other);

        // 2 from contact 7 plus 1 from contact 9; user 2002's 5 are not counted.
        assertEquals(3, ContactManager.queryUnreadNum(ME));
        // The msgType 16 message is expected to leave chatStatus 2 on its contact.
        assertEquals(2, ContactManager.queryByOtherIdMyId(9, ME).getChatStatus());
        ContactManager.updateUnreadNum(7, ME, 0);
        // After contact 7 is zeroed, only the 1 from contact 9 remains, and user 2002 keeps its 5.
        assertEquals(1, ContactManager.queryUnreadNum(ME));
        assertEquals(5, ContactManager.queryUnreadNum(2002));
    }
}
