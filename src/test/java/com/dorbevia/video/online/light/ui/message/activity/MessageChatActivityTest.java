/*
 * Tests MessageChatActivity between the signed-in user and a second user made by signUp. setUp
 * subscribes received to the other user's IM channel, so lastReceived can wait for what actually
 * reached them. open() starts the chat through jumpMessageChatActivity from a plain Activity and
 * keeps the controller, so tests can drive pause, stop and destroy. stored() and last() read the
 * local store for the pair, while shown() and row() read the list on screen. vip() sets both the
 * server record and the local flag, because the app and the server check VIP separately.
 */
package com.dorbevia.video.online.light.ui.message.activity;

import static com.dorbevia.video.online.light.AppTestSupport.allow;
import static com.dorbevia.video.online.light.AppTestSupport.await;
import static com.dorbevia.video.online.light.AppTestSupport.call;
import static com.dorbevia.video.online.light.AppTestSupport.signInOnline;
import static com.dorbevia.video.online.light.AppTestSupport.signUp;
import static com.dorbevia.video.online.light.AppTestSupport.tap;
import static com.dorbevia.video.online.light.AppTestSupport.vipSheet;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbevia.imlib.data.ContactManager;
import com.dorbevia.imlib.data.MessageHandler;
import com.dorbevia.imlib.data.OneChatManager;
import com.dorbevia.imlib.entity.Contact;
import com.dorbevia.imlib.entity.Message;
import com.dorbevia.lib.BuildConfig;
import com.dorbevia.lib.utils.FileUtils;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.mediapicker.PickerActivity;
import com.dorbevia.mediapicker.entity.Media;
import com.dorbevia.mediapicker.entity.ResultImgEntity;
import com.dorbevia.video.online.light.AppTestSupport;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.factory.ContactFactory;
import com.dorbevia.video.online.light.ui.dll.VoiceDllActivity;
import com.dorbevia.video.online.light.ui.homepage.activity.OtherHomePageActivity;
import com.dorbevia.video.online.light.utils.PlayVoiceUtils;
import com.dorbevia.video.online.light.view.sendvoiceview.SendVoiceView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torletor.mall.gift.activity.GiftListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.ImHub;

/** One chat between me (a man, so sending is for VIP) and another user, both on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessageChatActivityTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();
    private JsonObject me;
    private JsonObject other;
    /** What the other user's client gets over the IM channel. */
    private final List<JsonObject> received = new CopyOnWriteArrayList<>();
    /**
     * Kept so a test can run the chat through to destroy and check what leaving does.
     */
    private ActivityController<MessageChatActivity> controller;
    private MessageChatActivity chat;

    /** The device's microphone: the recording is in its file when the recorder stops. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        protected void stop() {
            super.stop();
            try {
                // After the shadow's own stop, a short payload is written to the output path. The
                // recording then exists as a non-empty file for the send that follows.
                Files.write(new File(getOutputPath()).toPath(), "#!AMR\n voice".getBytes());
            } catch (IOException e) {
                // stop() declares no checked exception, so an I/O failure is rethrown unchecked
                // and fails the test.
                throw new UncheckedIOException(e);
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        me = signInOnline(1, 25);
        other = signUp(0, 22);
        // Subscribing before any test sends means every message to the other user is collected.
        ImHub.subscribe(otherId(), json -> received.add(JsonParser.parseString(json).getAsJsonObject()));
    }

    private long meId() {
        return me.get("id").getAsLong();
    }

    private long otherId() {
        return other.get("id").getAsLong();
    }

    private void vip() {
        // One day ahead in milliseconds. With 100 diamonds and the local flag, both VIP checks
        // pass.
        app.server.user(meId()).vipEnd = System.currentTimeMillis() + 86_400_000L;
        app.server.user(meId()).diamonds = 100;
        SpUtils.setVipStatus(true);
    }

    private MessageChatActivity open(Contact contact) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MessageChatActivity.jumpMessageChatActivity(from, contact);
        // The chat is built from the intent the app's own launcher made, so its extras are exactly
        // what the app passes.
        controller = Robolectric.buildActivity(MessageChatActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        chat = controller.get();
        // Runs the startup work the activity posted, so tests start from a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    private MessageChatActivity openWithOther() {
        return open(ContactFactory.createContact(otherId(), other.get("nickname").getAsString(), "", 0, ""));
    }

    private List<Message> stored() {
        return OneChatManager.queryAll(otherId(), meId());
    }

    private Message last() {
        List<Message> messages = stored();
        // Throws on an empty store, so callers wait for a message first.
        return messages.get(messages.size() - 1);
    }

    private int shown() {
        return ((RecyclerView) chat.findViewById(R.id.recycler)).getAdapter().getItemCount();
    }

    private View row(int position) {
        // Lets delayed list updates post first. Scrolling and idling again then lays out the row,
        // since a position off screen has no view holder to return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        RecyclerView list = chat.findViewById(R.id.recycler);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static CharSequence text(View row) {
        return ((TextView) row.findViewById(R.id.content)).getText();
    }

    private void type(String text) {
        ((EditText) chat.findViewById(R.id.message_et)).setText(text);
        chat.findViewById(R.id.send_message_btn).performClick();
    }

    private JsonObject lastReceived() throws InterruptedException {
        await(() -> !received.isEmpty());
        return received.get(received.size() - 1);
    }

    private Intent started() {
        return shadowOf(chat).getNextStartedActivity();
    }

    @Test
    public void theChatShowsTheStoredMessagesAndNewOnesAsTheyCome() throws Exception {
        // The other user waves at me through the server. The line is stored before the chat opens
        // and shows as "Hi!".
        call("/api/vddk/art/wave/" + meId(), other, null);
        await(() -> stored().size() == 1);
        openWithOther();
        await(() -> shown() == 1);
        assertEquals("Hi!", text(row(0)).toString());

        // Diamonds let the other user's gift go through; gift 1 arrives as "Rose x1" with count 1.
        app.server.user(otherId()).diamonds = 100;
        call("/api/trade/gift/give", other, "{\"id\":1,\"toUser\":" + meId() + "}");
        await(() -> shown() == 2);
        assertEquals("Rose x1", text(row(1)).toString());
        assertEquals("1", ((TextView) row(1).findViewById(R.id.count)).getText().toString());

        // The other user needs VIP for the call; the call and its hang-up add two rows.
        app.server.user(otherId()).vipEnd = System.currentTimeMillis() + 86_400_000L;
        call("/api/vddk/deal/cvv/call?to=" + meId() + "&type=1", other, null);
        call("/api/vddk/deal/cvv/hangup?to=" + meId() + "&type=1", other, null);
        await(() -> shown() == 4);
        assertEquals("Video call", text(row(2)).toString());
        assertEquals("Call ended", text(row(3)).toString());
    }

    @Test
    public void aVipsTextIsStoredAsSendingThenMarkedSentAndReachesTheOther() throws Exception {
        vip();
        openWithOther();

        // The line is stored with send state 1 at once and the field is cleared. Once the server
        // confirms, the state becomes 2 and the text has reached the other user.
        type("hello");
        assertEquals(1, last().getSend());
        assertEquals("", ((EditText) chat.findViewById(R.id.message_et)).getText().toString());
        await(() -> last().getSend() == 2);
        assertEquals("hello", lastReceived().get("msg").getAsString());
        assertEquals("hello", text(row(0)).toString());
    }

    @Test
    public void sendingIsForVipByTheAppsAndTheServersCheck() throws Exception {
        openWithOther();
        // Without VIP the app refuses before storing: the VIP sheet opens, nothing is stored after
        // cancel, and the face panel stays shut.
        type("hello");
        vipSheet();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_btn).performClick();
        assertTrue(stored().isEmpty());
        tap(chat.findViewById(R.id.send_face_btn));
        assertEquals(View.GONE, chat.findViewById(R.id.face_recycler).getVisibility());

        // With only the local flag, the line is stored and sent but the server refuses. The state
        // becomes 3, the sheet opens again and the other user gets nothing.
        SpUtils.setVipStatus(true);
        type("hello");
        await(() -> last().getSend() == 3);
        vipSheet();
        assertTrue(received.isEmpty());
    }

    @Test
    public void customerServiceTakesTextWithoutVipAndBlocksTheOtherButtons() throws Exception {
        // Contact id 1 is customer service: no follow button, and text is sent and confirmed
        // without VIP.
        open(ContactFactory.createContact(1, "Service", "", 0, ""));
        assertEquals(View.GONE, chat.findViewById(R.id.follow_btn).getVisibility());

        type("help");
        await(() -> OneChatManager.queryAll(1, meId()).get(0).getSend() == 2);

        // Raw down and up events sent through dispatchTouchEvent reach any touch handling on gift,
        // voice call and face. None of them may start a screen, show a dialog or open the face
        // panel.
        for (int id : new int[]{R.id.send_gift_btn, R.id.send_voice_call_btn, R.id.send_face_btn}) {
            View button = chat.findViewById(id);
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 1, 1, 0);
                button.dispatchTouchEvent(event);
                event.recycle();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(started());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, chat.findViewById(R.id.face_recycler).getVisibility());
    }

    @Test
    public void aFaceGoesAsItsTokenAndShowsAsAPictureWhileBracketedTextStaysText() throws Exception {
        vip();
        openWithOther();
        tap(chat.findViewById(R.id.send_face_btn));
        RecyclerView faces = chat.findViewById(R.id.face_recycler);
        assertEquals(View.VISIBLE, faces.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // The first face goes out as its token "[hi]". On screen the same line is drawn as one
        // ImageSpan, while typed bracketed text stays plain.
        faces.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> last().getSend() == 2);
        assertEquals("[hi]", lastReceived().get("msg").getAsString());

        type("[ok] thanks");
        await(() -> shown() == 2);
        Spanned face = (Spanned) text(row(0));
        assertEquals(1, face.getSpans(0, face.length(), ImageSpan.class).length);
        assertEquals("[ok] thanks", text(row(1)).toString());
    }

    @Test
    public void aPictureGoesAsACompressedCopyAndThePersonsOwnFileStaysAsItWas() throws Exception {
        vip();
        // A 360 by 640 PNG in app storage. Its bytes are kept so the test can prove later that
        // sending never rewrote it.
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        byte[] original = Files.readAllBytes(photo.toPath());
        openWithOther();

        tap(chat.findViewById(R.id.send_img_btn));
        Intent picker = started();
        assertEquals(PickerActivity.class.getName(), picker.getComponent().getClassName());
        Media media = new Media(photo.getAbsolutePath());
        List<Media> picks = new java.util.ArrayList<>();
        picks.add(media);
        // Hands back the pick the way the picker does: under its RESULT_CODE, with the file in
        // "select_result".
        shadowOf(chat).receiveResult(picker, PickerActivity.RESULT_CODE,
                new Intent().putExtra("select_result", new ResultImgEntity(new java.util.ArrayList<>(picks), false)));

        await(() -> last().getSend() == 2);
        // The message body is the uploaded URL under BuildConfig.HOST. The compressed copy keeps
        // the original's name in the compress folder.
        assertTrue(last().getMsg(), last().getMsg().startsWith(BuildConfig.HOST));
        assertEquals(11, lastReceived().get("msgType").getAsInt());
        assertArrayEquals(original, Files.readAllBytes(photo.toPath()));
        assertTrue(new File(FileUtils.getCompressFolderPath(), "photo.png").exists());
    }

    @Test
    @Config(shadows = Microphone.class)
    public void aVoiceNoteIsRecordedSentAndPlayedBack() throws Exception {
        vip();
        openWithOther();
        tap(chat.findViewById(R.id.send_voice_btn));
        // The voice button asks for a permission; allow grants it so the recorder panel shows.
        allow(chat);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.send_voice_layout).getVisibility());

        SendVoiceView recorder = chat.findViewById(R.id.voice_view);
        // Press, then release, with 2.5 s of looper time after each, so the recorder runs between
        // them. The stored note and the sent JSON both carry 2000 ms.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, 10, 0);
            recorder.onTouchEvent(event);
            event.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        }
        await(() -> !stored().isEmpty() && last().getSend() == 2);
        assertEquals(2000, last().getDuration());
        assertEquals(12, lastReceived().get("msgType").getAsInt());
        assertEquals(2000, lastReceived().get("duration").getAsLong());

        // Gives every source a 2000 ms length so the player can prepare the downloaded note.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        await(() -> shown() == 1);
        row(0).findViewById(R.id.chat_voice_btn).performClick();
        String[] parts = last().getMsg().split("/");
        // The cache name joins the URL's last three path parts, so …/a/b/c.amr gives "abc.amr".
        // Playback starts once that file is downloaded and non-empty.
        File cached = new File(FileUtils.getVoiceDownload(), parts[parts.length - 3] + parts[parts.length - 2] + parts[parts.length - 1]);
        await(() -> cached.length() > 0 && PlayVoiceUtils.isPlaying());
    }

    @Test
    public void callsGoThroughTheServerForAVipAndToThePayWallOtherwise() throws Exception {
        openWithOther();
        // Without VIP the voice call goes to VoiceDllActivity with source 1.
        tap(chat.findViewById(R.id.send_voice_call_btn));
        Intent payWall = started();
        assertEquals(VoiceDllActivity.class.getName(), payWall.getComponent().getClassName());
        assertEquals(1, payWall.getIntExtra("source", 0));

        vip();
        // As VIP, a video call stores its line of type 60 at once, opens the dialog titled
        // video_call and sends type 60 to the other user.
        tap(chat.findViewById(R.id.send_video_call_btn));
        assertEquals(60, last().getMsgType());
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.download_btn) != null);
        assertEquals(chat.getString(R.string.video_call),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_tv)).getText().toString());
        assertEquals(60, lastReceived().get("msgType").getAsInt());

        // With type 2 on my server record, the server refuses the voice call. A line saying the
        // other side is not a VIP member is stored, the dialog closes and the other user gets type
        // 53.
        app.server.user(meId()).type = 2;
        tap(chat.findViewById(R.id.send_voice_call_btn));
        await(() -> "The other side is not a VIP member".equals(last().getMsg()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(53, lastReceived().get("msgType").getAsInt());
    }

    @Test
    public void giftFollowAvatarAndLinkTapsOpenWhatTheySay() throws Exception {
        call("/api/vddk/art/wave/" + meId(), other, null);
        // Delivers raw JSON as if it came over IM: a line whose extra links to user 10001, timed a
        // second ahead so it lands after the wave.
        MessageHandler.getInstance().handleMessage("{\"_id\":\"n1\",\"from\":" + otherId() + ",\"to\":" + meId()
                + ",\"msgType\":9999,\"msg\":\"<b>Ann</b> liked you\",\"extra\":\"{\\\"link\\\":\\\"otherSpace\\\",\\\"userId\\\":10001}\","
                + "\"createTime\":" + (System.currentTimeMillis() + 1000) + ",\"nickname\":\"Ann\",\"icon\":\"\"}");
        await(() -> stored().size() == 2);
        openWithOther();
        await(() -> shown() == 2);

        // Gift opens GiftListActivity for the other user and the avatar opens a page for them.
        // Tapping the linked line opens OtherHomePageActivity for the id in its extra.
        tap(chat.findViewById(R.id.send_gift_btn));
        Intent gift = started();
        assertEquals(GiftListActivity.class.getName(), gift.getComponent().getClassName());
        assertEquals(otherId(), gift.getLongExtra("otherId", 0));
        row(0).findViewById(R.id.icon).performClick();
        assertEquals(otherId(), started().getLongExtra("otherId", 0));
        row(1).findViewById(R.id.content).performClick();
        Intent page = started();
        assertEquals(OtherHomePageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(10001, page.getLongExtra("otherId", 0));

        // Following goes through the server and hides the button. A newly opened chat must keep it
        // hidden, so that state outlives the activity.
        tap(chat.findViewById(R.id.follow_btn));
        await(() -> app.server.user(meId()).follows.contains(otherId()));
        await(() -> chat.findViewById(R.id.follow_btn).getVisibility() == View.GONE);
        controller.pause().stop().destroy();
        openWithOther();
        await(() -> chat.findViewById(R.id.follow_btn).getVisibility() == View.GONE);
    }

    @Test
    public void aQuestionIsAnsweredFromItsPanel() throws Exception {
        // My wave at user 10001 creates a contact that opens in question mode: input hidden, and
        // the answer panel shown with a question.
        call("/api/vddk/art/wave/10001", me, null);
        await(() -> ContactManager.queryByOtherIdMyId(10001, meId()) != null);
        open(ContactManager.queryByOtherIdMyId(10001, meId()));
        assertEquals(View.GONE, chat.findViewById(R.id.input_layout).getVisibility());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.qa_answer_layout).getVisibility());
        String question = ((TextView) chat.findViewById(R.id.qa_issue_tv)).getText().toString();
        assertTrue(question.endsWith("?"));

        RecyclerView answers = chat.findViewById(R.id.qa_answer_recycler);
        shadowOf(Looper.getMainLooper()).idle();
        String answer = ((TextView) answers.findViewHolderForAdapterPosition(0).itemView).getText().toString();
        // Tapping an answer stores it as the second line, sets chat status 1 and brings back the
        // input; a third line follows later.
        answers.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals(View.VISIBLE, chat.findViewById(R.id.input_layout).getVisibility());
        await(() -> ContactManager.queryByOtherIdMyId(10001, meId()).getChatStatus() == 1);
        List<Message> lines = OneChatManager.queryAll(10001, meId());
        assertEquals(answer, lines.get(1).getMsg());
        await(() -> OneChatManager.queryAll(10001, meId()).size() == 3);
    }

    @Test
    public void aRecalledMessageTurnsIntoASystemLineAfterItsTime() throws Exception {
        // msgType 101 with time 5 in its extra. After five seconds of looper time, the stored line
        // turns to type 15 and its row shows recallMsg as a system line.
        MessageHandler.getInstance().handleMessage("{\"_id\":\"r1\",\"from\":" + otherId() + ",\"to\":" + meId()
                + ",\"msgType\":101,\"msg\":\"oops\",\"extra\":\"{\\\"time\\\":5,\\\"recallMsg\\\":\\\"Ann recalled a message\\\"}\","
                + "\"createTime\":" + System.currentTimeMillis() + ",\"nickname\":\"Ann\",\"icon\":\"\"}");
        openWithOther();
        await(() -> shown() == 1);
        assertEquals("oops", text(row(0)).toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(() -> last().getMsgType() == 15);
        await(() -> row(0).findViewById(R.id.system_msg_tv) != null);
        assertEquals("Ann recalled a message", ((TextView) row(0).findViewById(R.id.system_msg_tv)).getText().toString());
    }

    @Test
    public void leavingClearsTheUnreadCountKeepsTheContactAndStopsListening() throws Exception {
        call("/api/vddk/art/wave/" + meId(), other, null);
        // The wave leaves one unread line. Destroying the chat resets that count to 0 and
        // unregisters the chat from EventBus.
        await(() -> ContactManager.queryUnReadNum(otherId(), meId()) == 1);
        openWithOther();
        assertTrue(EventBus.getDefault().isRegistered(chat));
        controller.pause().stop().destroy();
        assertEquals(0, ContactManager.queryUnReadNum(otherId(), meId()));
        assertFalse(EventBus.getDefault().isRegistered(chat));

        JsonObject stranger = signUp(0, 30);
        // A chat opened with a newly signed-up user keeps that contact, nickname included, after
        // it closes.
        open(ContactFactory.createContact(stranger.get("id").getAsLong(), "New", "", 0, ""));
        controller.pause().stop().destroy();
        assertEquals("New", ContactManager.queryByOtherIdMyId(stranger.get("id").getAsLong(), meId()).getNick());
    }
}
