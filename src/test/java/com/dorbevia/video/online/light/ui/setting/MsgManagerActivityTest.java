/*
 * Drives the auto-reply message manager end to end under Robolectric, with an account signed in
 * before each test. The main test starts from the Me tab hosted in a bare FragmentActivity and
 * opens the manager from the intent that tab started. It then fills every kind of reply: the
 * switch, a refreshed text, a refreshed Q&A, a picture returned as a picker result and a voice
 * clip returned as a recorder result. After saving, it checks that both the Me tab's status and a
 * freshly opened manager show what was saved. The other tests cover leaving without changes, the
 * hint when text is missing, and the save prompt on the return button or the back key.
 */
package com.dorbevia.video.online.light.ui.setting;

import static com.dorbevia.video.online.light.AppTestSupport.signIn;
import static com.dorbevia.video.online.light.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.mediapicker.PickerActivity;
import com.dorbevia.mediapicker.entity.Media;
import com.dorbevia.mediapicker.entity.ResultImgEntity;
import com.dorbevia.video.online.light.AppTestSupport;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.me.fragment.MeFragment;
import com.dorbevia.video.online.light.ui.recording.activity.RecordingActivity;
import com.dorbevia.video.online.light.utils.PlayVoiceUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;

/** The auto-reply manager: greeting switch, text, Q&A, picture and voice, saved into prefs and shown again. */
@RunWith(RobolectricTestRunner.class)
public class MsgManagerActivityTest {
    /**
     * Neither file is read from disk; the picture path only has to round-trip through prefs, and
     * the voice path is the key under which the shadow retriever and player are given a duration.
     */
    private static final String PICTURE = "/sdcard/DCIM/hello.jpg", VOICE = "/sdcard/voice/hello.amr";
    @Rule
    public final AppTestSupport app = new AppTestSupport();

    @Before
    public void setUp() throws Exception {
        signIn(0, 23);
    }

    /**
     * Passing null builds the activity with Robolectric's default launch intent, as a plain start
     * of the screen.
     */
    private static MsgManagerActivity open(Intent intent) {
        return Robolectric.buildActivity(MsgManagerActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int background(Activity activity, int id) {
        // Drawables are compared by the resource id they were created from, because two drawable
        // instances cannot be compared directly.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void aMessageSetUpFromTheMeTabIsSavedAndShownAgain() throws Exception {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeFragment()).commitNow();
        // The Me tab's status is compared as the literal strings it shows before and after saving,
        // so changing those strings breaks this and the later assert.
        assertEquals("未设置", text(host.get(), R.id.tv_me_msg_manager_status));
        tap(host.get().findViewById(R.id.tv_me_msg_manager));
        // The manager is built from the intent the Me tab itself started, so the tab's navigation
        // is tested as well.
        MsgManagerActivity manager = open(shadowOf(host.get()).getNextStartedActivity());
        assertEquals("Message Manager", text(manager, R.id.title_tv));

        tap(manager.findViewById(R.id.manager_iv_auto_status));
        assertEquals(R.drawable.icon_shield, background(manager, R.id.manager_iv_auto_status));
        tap(manager.findViewById(R.id.manager_iv_refresh_text));
        String message = text(manager, R.id.manager_edit_text_msg);
        assertTrue(Arrays.asList(manager.getResources().getStringArray(R.array.manager_text_msg)).contains(message));
        // The counter reads length over the 100 limit; for example, a 12-character message shows
        // "12/100".
        assertEquals(message.length() + "/100", text(manager, R.id.manager_tv_text_msg_length));
        tap(manager.findViewById(R.id.manager_iv_refresh_qa));
        String question = text(manager, R.id.manager_tv_qa_title);
        assertTrue(question.startsWith("Q："));
        assertTrue(text(manager, R.id.manager_tv_qa_answer1).startsWith("A："));
        assertFalse(text(manager, R.id.manager_edit_qa_reply1).isEmpty());

        tap(manager.findViewById(R.id.manager_iv_img_msg));
        Intent picker = shadowOf(manager).getNextStartedActivity();
        assertEquals(PickerActivity.class.getName(), picker.getComponent().getClassName());
        // The picker's answer uses PickerActivity.RESULT_CODE, not RESULT_OK, and carries a
        // ResultImgEntity with one Media; that is the result shape the manager must accept for the
        // clear button to appear.
        shadowOf(manager).receiveResult(picker, PickerActivity.RESULT_CODE, new Intent().putExtra(PickerActivity.EXTRA_RESULT,
                new ResultImgEntity(new ArrayList<>(Arrays.asList(new Media(PICTURE))), false)));
        assertEquals(View.VISIBLE, manager.findViewById(R.id.manager_iv_clear_iv_msg).getVisibility());

        tap(manager.findViewById(R.id.manager_rel_voice_empty));
        // Recording is started only once the permission prompt is granted, which is why the
        // recorder intent is read after allow.
        AppTestSupport.allow(manager);
        Intent recorder = shadowOf(manager).getNextStartedActivity();
        assertEquals(RecordingActivity.class.getName(), recorder.getComponent().getClassName());
        // The duration must be registered before the result is delivered, because the voice row is
        // filled when the result is handled; 5000 ms is shown as "05s".
        ShadowMediaMetadataRetriever.addMetadata(VOICE, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        shadowOf(manager).receiveResult(recorder, Activity.RESULT_OK, new Intent().putExtra("voice_path", VOICE));
        assertEquals(View.VISIBLE, manager.findViewById(R.id.manager_ll_voice).getVisibility());
        assertEquals("05s", text(manager, R.id.voice_time_tv));
        // The shadow player needs its own media info for the same path, or it cannot prepare the
        // clip for playback.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VOICE), new ShadowMediaPlayer.MediaInfo(5000, 0));
        tap(manager.findViewById(R.id.manager_voice_bar));
        // Runs work that the tap posted to the main thread, so playback has started before
        // isPlaying is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PlayVoiceUtils.isPlaying());
        // A second tap on the same bar stops playback, so the bar acts as a toggle.
        tap(manager.findViewById(R.id.manager_voice_bar));
        assertFalse(PlayVoiceUtils.isPlaying());

        tap(manager.findViewById(R.id.title_send_btn));
        assertTrue(manager.isFinishing());
        // The status is read again only after the host is paused and resumed, the point at which
        // the Me tab is expected to show the new state.
        host.pause().resume();
        assertEquals("已设置", text(host.get(), R.id.tv_me_msg_manager_status));

        MsgManagerActivity again = open(new Intent(host.get(), MsgManagerActivity.class));
        assertEquals(R.drawable.icon_shield, background(again, R.id.manager_iv_auto_status));
        assertEquals(message, text(again, R.id.manager_edit_text_msg));
        assertEquals(question, text(again, R.id.manager_tv_qa_title));
        assertEquals(View.VISIBLE, again.findViewById(R.id.manager_iv_clear_iv_msg).getVisibility());
        // The picture itself is not visible as text, so its saved path is read back from prefs.
        assertEquals(PICTURE, SpUtils.getManagerPicMsg());
        assertEquals(View.VISIBLE, again.findViewById(R.id.manager_ll_voice).getVisibility());
        assertEquals("05s", text(again, R.id.voice_time_tv));
    }

    @Test
    public void aMessageNeedsTextAndChangesAreNotLeftUnasked() {
        MsgManagerActivity manager = open(null);
        // An untouched manager leaves at once, with no save prompt.
        tap(manager.findViewById(R.id.return_btn));
        assertTrue(manager.isFinishing());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        manager = open(null);
        tap(manager.findViewById(R.id.manager_iv_auto_status));
        // Only the switch is set, so saving is refused with the hint and the screen stays open.
        tap(manager.findViewById(R.id.title_send_btn));
        assertEquals("Please complete the information\n", ShadowToast.getTextOfLatestToast());
        assertFalse(manager.isFinishing());

        tap(manager.findViewById(R.id.return_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Once something has changed, the return button asks before leaving instead of finishing.
        assertEquals(manager.getString(R.string.update_save_title), text(dialog, R.id.dialog_title_tv));
        ((EditText) manager.findViewById(R.id.manager_edit_text_msg)).setText("Hi there");
        // Cancel on the prompt leaves without saving, even though text was typed after the prompt
        // opened, so the saved flag stays false.
        tap(dialog.findViewById(R.id.dialog_cancel_btn));
        assertTrue(manager.isFinishing());
        assertFalse(SpUtils.getIsSettingMsgManager());
    }

    @Test
    public void aTypedReplyIsOfferedForSavingAtTheBackKey() {
        MsgManagerActivity manager = open(null);
        ((EditText) manager.findViewById(R.id.manager_edit_qa_reply1)).setText("Hello");
        // Both the down and up events are sent, so the back handling sees a whole key press; the
        // typed reply alone counts as a change and brings up the prompt.
        manager.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        manager.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(manager.isFinishing());
        assertEquals(manager.getString(R.string.update_save_title), text(ShadowDialog.getLatestDialog(), R.id.dialog_title_tv));
    }

    /**
     * A separate overload for dialogs is needed because Dialog and Activity share no type that
     * declares findViewById.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
