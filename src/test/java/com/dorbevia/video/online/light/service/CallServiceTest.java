/*
 * Runs CallService against the local backend with two users: me, signed in and joined to the IM
 * channel, and other, made only on the server. Each test starts traffic from other through call,
 * as another client would. It then waits with await for the app to store a message, show a dialog,
 * start an activity or post a notification. setUp creates and starts the service before each test,
 * so its foreground notification and alarm already exist; messagesFromOther counts messages stored
 * in the local chat database.
 */
package com.dorbevia.video.online.light.service;

import static com.dorbevia.video.online.light.AppTestSupport.await;
import static com.dorbevia.video.online.light.AppTestSupport.call;
import static com.dorbevia.video.online.light.AppTestSupport.signInOnline;
import static com.dorbevia.video.online.light.AppTestSupport.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorbevia.imlib.data.OneChatManager;
import com.dorbevia.imlib.entity.Contact;
import com.dorbevia.video.online.light.AppTestSupport;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.app.DorbeViaApp;
import com.dorbevia.video.online.light.ui.dll.VideoDllActivity;
import com.dorbevia.video.online.light.ui.message.activity.MessageChatActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** The call service over the IM channel: its notification and alarm, call invites, ring screens, new-message banners. */
@RunWith(RobolectricTestRunner.class)
public class CallServiceTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();
    /**
     * Started services, started activities and notifications below are read from this
     * application's shadow.
     */
    private final Application application = RuntimeEnvironment.getApplication();
    private ServiceController<CallService> service;
    private JsonObject me;
    private JsonObject other;

    @Before
    public void setUp() throws Exception {
        me = signInOnline(1, 25);
        other = signUp(0, 22);
        // startCommand(0, 1) delivers onStartCommand with no flags and start id 1.
        service = Robolectric.buildService(CallService.class).create().startCommand(0, 1);
    }

    private long meId() {
        return me.get("id").getAsLong();
    }

    private int messagesFromOther() {
        // queryAll takes the two user ids, other's first; the count grows as other's messages are
        // stored here.
        return OneChatManager.queryAll(other.get("id").getAsLong(), meId()).size();
    }

    /** The other user says hi through the server; returns once it is stored here. */
    private void greeting() throws Exception {
        // Counting first lets the wait tell the new message from the ones already stored.
        int before = messagesFromOther();
        // The wave endpoint, called as other with no body, sends me a greeting through the server.
        call("/api/vddk/art/wave/" + meId(), other, null);
        await(() -> messagesFromOther() > before);
    }

    @Test
    public void itRunsInTheForegroundAndItsAlarmStartsItAgain() throws Exception {
        Notification ongoing = shadowOf(service.get()).getLastForegroundNotification();
        // 8888 is the id the service gives its foreground notification.
        assertEquals(8888, shadowOf(service.get()).getLastForegroundNotificationId());
        assertEquals(application.getString(R.string.vidtalk_notification_title), shadowOf(ongoing).getContentTitle());

        // Reads the alarm the service scheduled; firing its PendingIntent by hand must start the
        // service again.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) service.get().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CallService.class.getName(), shadowOf(application).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aFreshCallInviteShowsOnTheOpenScreenAndAStaleOneDoesNot() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // createTime lies 31 s in the past; such an invite is still stored as a message, but no
        // dialog shows for it.
        String stale = "{\"_id\":\"old\",\"from\":" + other.get("id") + ",\"to\":" + meId() + ",\"msgType\":60,\"msg\":\"video_call\","
                + "\"createTime\":" + (System.currentTimeMillis() - 31_000) + ",\"nickname\":\"Ann\",\"icon\":\"\"}";
        // Delivered as a push message whose "msg" data holds the invite JSON.
        Robolectric.setupService(GooglePushService.class).onMessageReceived(new RemoteMessage.Builder("server").addData("msg", stale).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, messagesFromOther());
        assertNull(ShadowDialog.getLatestDialog());

        long otherId = other.get("id").getAsLong();
        // Before the call, other's server record gets a VIP end one day ahead (86,400,000 ms) and
        // 100 diamonds.
        app.server.user(otherId).vipEnd = System.currentTimeMillis() + 86_400_000L;
        app.server.user(otherId).diamonds = 100;
        call("/api/vddk/deal/cvv/call?to=" + meId() + "&type=1&source=0", other, null);
        await(() -> ShadowDialog.getLatestDialog() != null);

        Dialog invite = ShadowDialog.getLatestDialog();
        // The invite dialog is built on the open activity, not on the application.
        assertSame(screen, ((ContextWrapper) invite.getContext()).getBaseContext());
        assertEquals(application.getString(R.string.video_call), ((TextView) invite.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void aRingOpensTheRingScreenWhenNoScreenIsOpen() throws Exception {
        // other's server-side type is set to 2 before the call; the ring intent's source extra is
        // then expected to be 2.
        app.server.user(other.get("id").getAsLong()).type = 2;
        call("/api/vddk/deal/cvv/call?to=" + meId() + "&type=1&source=0", other, null);
        // peek leaves the intent in the queue, so getNextStartedActivity takes it just below.
        await(() -> shadowOf(application).peekNextStartedActivity() != null);

        Intent ring = shadowOf(application).getNextStartedActivity();
        assertEquals(VideoDllActivity.class.getName(), ring.getComponent().getClassName());
        // The ring screen is started without an open activity, so FLAG_ACTIVITY_NEW_TASK must be
        // set.
        assertTrue((ring.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(2, ring.getIntExtra("source", 0));
    }

    @Test
    public void aNewMessageShowsABannerThatOpensTheChatButNotOverThatChat() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity set up above has marked the app as in the foreground; the background case
        // is the last test.
        assertTrue(DorbeViaApp.isAppForeground);
        greeting();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog banner = ShadowDialog.getLatestDialog();
        // The banner shows the nickname the server gave other.
        assertEquals(other.get("nickname").getAsString(), ((TextView) banner.findViewById(R.id.notice_name)).getText().toString());

        banner.findViewById(R.id.notice_container).performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen gets a Contact under "data" whose other id is the sender's.
        assertEquals(other.get("id").getAsLong(), ((Contact) chat.getSerializableExtra("data")).getOtherId());

        // With that chat open, a second greeting from other must not raise a new banner, so the
        // latest dialog is still the first one.
        Robolectric.buildActivity(MessageChatActivity.class, chat).setup();
        greeting();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(banner, ShadowDialog.getLatestDialog());
    }

    @Test
    public void inTheBackgroundANotificationOpensTheChat() throws Exception {
        greeting();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        // a later message from someone else leaves the first notification opening its own sender's chat
        JsonObject third = signUp(0, 23);
        call("/api/vddk/art/wave/" + meId(), third, null);
        // Notifications are keyed by the sender's id cast to int, so each sender has its own.
        // Waiting for third's means the later message has been handled before other's is read.
        await(() -> shadowOf(manager).getNotification((int) third.get("id").getAsLong()) != null);
        Notification notification = shadowOf(manager).getNotification((int) other.get("id").getAsLong());
        assertEquals(other.get("nickname").getAsString(), shadowOf(notification).getContentTitle());
        // The saved intent of the notification's PendingIntent is what opening the notification
        // would start.
        Intent chat = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(other.get("id").getAsLong(), ((Contact) chat.getSerializableExtra("data")).getOtherId());
    }
}
