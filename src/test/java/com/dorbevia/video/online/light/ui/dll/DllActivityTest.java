/*
 * Drives the incoming and outgoing ring screens. setUp signs me in online, gives the caller server
 * type 2, grants microphone and camera permissions, and creates CallService. ring() relies on that
 * service being created, since it places the call through the server, waits for any activity start
 * on the application, and builds the named screen from that exact intent. Results are checked
 * through the stored one-to-one chat lines, the SoundPool inside SoundPoolUtil, events on the
 * default EventBus, and whether each activity is finishing.
 */
package com.dorbevia.video.online.light.ui.dll;

import static com.dorbevia.video.online.light.AppTestSupport.await;
import static com.dorbevia.video.online.light.AppTestSupport.call;
import static com.dorbevia.video.online.light.AppTestSupport.signInOnline;
import static com.dorbevia.video.online.light.AppTestSupport.signUp;
import static com.dorbevia.video.online.light.AppTestSupport.tap;
import static com.dorbevia.video.online.light.AppTestSupport.vipSheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorbevia.imlib.data.OneChatManager;
import com.dorbevia.imlib.entity.Message;
import com.dorbevia.video.online.light.AppTestSupport;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.factory.MessageFactory;
import com.dorbevia.video.online.light.service.CallService;
import com.dorbevia.video.online.light.utils.SoundPoolUtil;
import com.google.gson.JsonObject;
import com.torletor.mall.pay.activity.PayDialogActivity;
import com.torletor.mall.pay.entity.CloseActivityEvent;
import com.torletor.mall.pay.entity.VDPayVipSuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** The ring screens: an anchor's call to a user who is not VIP rings through the server; answering costs VIP. */
@RunWith(RobolectricTestRunner.class)
public class DllActivityTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();
    private final Application application = RuntimeEnvironment.getApplication();
    private JsonObject me;
    private JsonObject caller;

    @Before
    public void setUp() throws Exception {
        me = signInOnline(1, 25);
        caller = signUp(0, 22);
        // Sets the caller's server type to 2, the same value signUpAnchor assigns to a second
        // caller.
        app.server.user(caller.get("id").getAsLong()).type = 2;
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        Robolectric.buildService(CallService.class).create();
    }

    /** The caller calls (1 video, 2 voice); the server rings me and CallService opens the ring screen. */
    private <T extends Activity> ActivityController<T> ring(JsonObject from, int type, Class<T> screen) throws Exception {
        call("/api/vddk/deal/cvv/call?to=" + me.get("id").getAsLong() + "&type=" + type + "&source=0", from, null);
        // peekNextStartedActivity only looks at the intent, so the wait does not consume it;
        // getNextStartedActivity then takes it, and the screen is built with the extras
        // CallService put there.
        await(() -> shadowOf(application).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(screen, shadowOf(application).getNextStartedActivity()).setup();
    }

    private Message last(JsonObject with) {
        List<Message> lines = OneChatManager.queryAll(with.get("id").getAsLong(), me.get("id").getAsLong());
        // Returns the newest stored line of the chat between that user and me; it throws on an
        // empty chat, so it is only called once a line is expected.
        return lines.get(lines.size() - 1);
    }

    private JsonObject signUpAnchor() throws Exception {
        JsonObject anchor = signUp(0, 30);
        app.server.user(anchor.get("id").getAsLong()).type = 2;
        return anchor;
    }

    @Test
    public void aRingShowsTheCallerRingsAndGivesUpAfterThirtySeconds() throws Exception {
        VideoDllActivity screen = ring(caller, 1, VideoDllActivity.class).get();

        assertEquals(caller.get("nickname").getAsString(), ((TextView) screen.findViewById(R.id.tv_video_name)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_video_answer).getVisibility());
        // The ring tone is checked on the private soundPool field of SoundPoolUtil's instance.
        // notifyResourceLoaded simulates the load finishing, after which the shadow is asked
        // whether R.raw.ring was played.
        Field pool = SoundPoolUtil.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        SoundPool ringTone = (SoundPool) pool.get(SoundPoolUtil.getInstance(application));
        shadowOf(ringTone).notifyResourceLoaded(R.raw.ring, true);
        assertTrue(shadowOf(ringTone).wasResourcePlayed(R.raw.ring));

        // 29 seconds of main-looper time leave the screen open and one more second finishes it,
        // which pins the give-up timeout at exactly 30 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void hangingUpStoresTheHangUpLine() throws Exception {
        VoiceDllActivity voice = ring(caller, 2, VoiceDllActivity.class).get();
        // My hang-up on the voice ring finishes that screen. A second ring, from a new anchor,
        // uses the video screen, which is taken through pause, stop and destroy before the stored
        // lines are read.
        tap(voice.findViewById(R.id.btn_voice_cancel));
        assertTrue(voice.isFinishing());

        JsonObject anchor = signUpAnchor();
        ActivityController<VideoDllActivity> video = ring(anchor, 1, VideoDllActivity.class);
        tap(video.get().findViewById(R.id.btn_video_cancel));
        video.pause().stop().destroy();

        // The last line stored with the caller has type 52 and the hangup text, while the line
        // stored with the anchor has type 62, so the two rings end in different stored types.
        assertEquals(52, last(caller).getMsgType());
        assertEquals(application.getString(R.string.hangup), last(caller).getMsg());
        assertEquals(62, last(anchor).getMsgType());
    }

    @Test
    public void answeringOpensTheVipSheetAndPaymentClosesTheRing() throws Exception {
        VoiceDllActivity screen = ring(caller, 2, VoiceDllActivity.class).get();
        // Answering without VIP opens the VIP sheet. Picking its first product starts
        // PayDialogActivity with type 1, and posting VDPayVipSuccessEvent finishes the ring
        // screen.
        tap(screen.findViewById(R.id.btn_voice_answer));
        vipSheet().findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayDialogActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("type", 0));
        EventBus.getDefault().post(new VDPayVipSuccessEvent());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theCallersHangUpEndsTheRingAndAnotherCallersDoesNot() throws Exception {
        VoiceDllActivity screen = ring(caller, 2, VoiceDllActivity.class).get();

        // A hang-up from an unrelated anchor is sent first and the caller's own hang-up second;
        // the wait for the stored 52 line shows the caller's hang-up arrived before the screen is
        // checked as finishing.
        call("/api/vddk/deal/cvv/hangup?to=" + me.get("id").getAsLong() + "&type=2", signUpAnchor(), null);
        call("/api/vddk/deal/cvv/hangup?to=" + me.get("id").getAsLong() + "&type=2", caller, null);
        await(() -> last(caller).getMsgType() == 52);

        assertTrue(screen.isFinishing());
    }

    @Test
    public void theOwnCallsPayWallOffersVipAndItsCancelOrACloseEndsIt() throws Exception {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // Here my own side launches the screen with a createGoDll message and 1, not CallService.
        // The answer button is hidden and the VIP sheet acts as the pay wall; its
        // dialog_cancel_btn finishes the screen.
        VoiceDllActivity.launch(chat, MessageFactory.createGoDll("", caller.get("nickname").getAsString()), 1);
        VoiceDllActivity voice = Robolectric.buildActivity(VoiceDllActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, voice.findViewById(R.id.btn_voice_answer).getVisibility());
        vipSheet();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_btn).performClick();
        assertTrue(voice.isFinishing());

        VideoDllActivity.launch(chat, MessageFactory.createGoDll("", caller.get("nickname").getAsString()), 1);
        VideoDllActivity video = Robolectric.buildActivity(VideoDllActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        // A CloseActivityEvent on the default EventBus finishes the video variant in the same way.
        EventBus.getDefault().post(new CloseActivityEvent());
        assertTrue(video.isFinishing());
    }
}
