/*
 * Drives the own-profile editor through Robolectric against the in-process server held by the
 * AppTestSupport rule. Each test seeds the signed-in user's server record and opens the screen,
 * waiting until the loaded name appears. It then walks the editor through its child screens: it
 * builds the activity each tap started for a result, acts on it, and hands that screen's answer
 * back through returnFrom. The helpers share the field update, so open() must assign it before
 * started, returnFrom or pickInterests run. Outcomes are read both from the views and from the
 * server's User record.
 */
package com.dorbevia.video.online.light.ui.user.activity;

import static com.dorbevia.video.online.light.AppTestSupport.allow;
import static com.dorbevia.video.online.light.AppTestSupport.await;
import static com.dorbevia.video.online.light.AppTestSupport.signIn;
import static com.dorbevia.video.online.light.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbevia.backend.User;
import com.dorbevia.mediapicker.PickerActivity;
import com.dorbevia.mediapicker.PickerActivityTest;
import com.dorbevia.video.online.light.AppTestSupport;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.interest.activity.InterestListActivity;
import com.dorbevia.video.online.light.ui.lang.activity.SelectLanguageActivity;
import com.dorbevia.video.online.light.ui.recording.activity.RecordingActivity;
import com.dorbevia.video.online.light.ui.recording.activity.RecordingActivityTest;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Editing the own profile: the form, its pickers, the uploads and the update on the server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateUserInfoActivityTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();
    /**
     * The signed-in user as the sign-in call returned it; its id selects the server record and its
     * nickname is the expected initial name.
     */
    private JsonObject me;
    /**
     * The live server-side record: tests seed it before opening the screen and read it after
     * saving.
     */
    private User meOnServer;
    private UpdateUserInfoActivity update;

    /**
     * Seeds a sign, one language and one hobby so the opened form has something to show for each.
     * The lists are wrapped in ArrayList so they are mutable rather than the fixed lists List.of
     * returns.
     */
    @Before
    public void setUp() throws Exception {
        me = signIn(1, 25);
        meOnServer = app.server.user(me.get("id").getAsLong());
        meOnServer.sign = "Old sign";
        meOnServer.langs = new ArrayList<>(List.of("en"));
        meOnServer.hobbies = new ArrayList<>(List.of("2"));
    }

    /**
     * Starts the editor the way the app does, from a plain host activity, then builds the intent
     * that launch queued. The form fills asynchronously, so it waits until the name field is
     * non-empty before any assertion reads it.
     */
    private UpdateUserInfoActivity open() throws InterruptedException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateUserInfoActivity.launch(from);
        UpdateUserInfoActivity activity = build(UpdateUserInfoActivity.class, shadowOf(from).getNextStartedActivity());
        await(() -> text(activity, R.id.edit_update_name).length() > 0);
        return activity;
    }

    private static <T extends Activity> T build(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen the tap started for a result, with its request code checked. */
    private ShadowActivity.IntentForResult started(int requestCode) {
        // Consumes the next queued for-result start; a null entry, meaning nothing was started,
        // makes the next line throw.
        ShadowActivity.IntentForResult started = shadowOf(update).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    /** What the finished screen answered, delivered to the profile screen as Android does. */
    private void returnFrom(Activity screen, ShadowActivity.IntentForResult started) {
        // Asserts the child screen closed itself before its result code and intent are replayed
        // into the editor, matched by the original request intent.
        assertTrue(screen.isFinishing());
        shadowOf(update).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * Number of rows the given RecyclerView's adapter holds; on the editor these are the interest
     * chips.
     */
    private static int chips(Activity activity, int recycler) {
        return ((RecyclerView) activity.findViewById(recycler)).getAdapter().getItemCount();
    }

    private static void checkInterest(InterestListActivity interests, String name) {
        RecyclerView recycler = interests.findViewById(R.id.recycler_interest);
        // Taps every CheckBox row whose text equals name exactly, so a name that matches no row
        // checks nothing.
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            View row = recycler.findViewHolderForAdapterPosition(i).itemView;
            if (row instanceof CheckBox && ((CheckBox) row).getText().toString().equals(name)) tap(row);
        }
    }

    /** Checks the named interests, goes back and answers the save question with the given button. */
    private void pickInterests(int button, String... names) throws InterruptedException {
        // The "more" link opens the interest list with request code 1002; the list loads
        // asynchronously, so it waits for rows before checking any.
        tap(update.findViewById(R.id.tv_update_interest_more));
        ShadowActivity.IntentForResult started = started(1002);
        InterestListActivity interests = build(InterestListActivity.class, started.intent);
        await(() -> chips(interests, R.id.recycler_interest) > 0);
        for (String name : names) checkInterest(interests, name);
        // Leaving the list raises a save question; the button chosen decides whether the editor
        // receives the new picks.
        tap(interests.findViewById(R.id.iv_interests_back));
        tap(ShadowDialog.getLatestDialog().findViewById(button));
        returnFrom(interests, started);
    }

    @Test
    public void anEditedProfileIsSavedAndReadBackFromTheServer() throws Exception {
        update = open();
        assertEquals(me.get("nickname").getAsString(), text(update, R.id.edit_update_name));
        assertEquals("Old sign", text(update, R.id.edit_update_sign));
        assertEquals("English", text(update, R.id.tv_update_languages));
        // The one seeded hobby shows as one chip.
        assertEquals(1, chips(update, R.id.recycler_update_interests));
        ((EditText) update.findViewById(R.id.edit_update_name)).setText("Neo");
        ((EditText) update.findViewById(R.id.edit_update_sign)).setText("Hi all");
        assertEquals("3/20 6/140", text(update, R.id.tv_update_name_length) + " " + text(update, R.id.tv_update_sign_length));

        tap(update.findViewById(R.id.tv_update_birth));
        Dialog date = ShadowDialog.getLatestDialog();
        ((DatePicker) date.findViewById(R.id.date_spinner)).updateDate(1995, 2, 7);
        tap(date.findViewById(R.id.tv_save));
        // Saving in the date dialog must dismiss it as well as fill the field.
        assertFalse(date.isShowing());
        assertEquals("1995-3-7", text(update, R.id.tv_update_birth));

        tap(update.findViewById(R.id.tv_update_languages));
        ShadowActivity.IntentForResult started = started(1001);
        SelectLanguageActivity languages = build(SelectLanguageActivity.class, started.intent);
        RecyclerView rows = languages.findViewById(R.id.recycler_language);
        // The language list loads asynchronously; five rows are expected, and only the first four
        // checkboxes are used.
        await(() -> rows.getAdapter().getItemCount() == 5);
        CheckBox[] boxes = new CheckBox[4];
        for (int i = 0; i < boxes.length; i++) boxes[i] = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.select_lang_icon);
        // English, seeded on the server, starts checked. Tapping the next three would make four,
        // so the third tap is refused with the limit toast and the fourth box stays unchecked.
        assertTrue(boxes[0].isChecked());
        for (int i = 1; i < boxes.length; i++) tap(boxes[i]);
        assertFalse(boxes[3].isChecked());
        assertEquals("You can choose up to 3", ShadowToast.getTextOfLatestToast());
        tap(languages.findViewById(R.id.iv_lang_back));
        // Leaving the list asks whether to save; the right button accepts, so three languages
        // reach the editor.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn));
        returnFrom(languages, started);
        assertEquals("English,Indonesian,Chinese", text(update, R.id.tv_update_languages));

        // After accepting the picks the editor shows two chips, and the server later holds hobbies
        // [1, 5].
        pickInterests(R.id.dialog_right_btn, "Music", "Yoga");
        assertEquals(2, chips(update, R.id.recycler_update_interests));

        // Saving closes the editor only after the update call; the server record then carries
        // every edited field, with languages as codes.
        tap(update.findViewById(R.id.tv_update_save));
        await(update::isFinishing);
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
        assertEquals("Neo Hi all 1995-3-7 [en, id, zh] [1, 5]", meOnServer.nickname + " " + meOnServer.sign + " "
                + meOnServer.birthday + " " + meOnServer.langs + " " + meOnServer.hobbies);

        // A fresh editor reads the saved values back from the server rather than from the closed
        // screen.
        update = open();
        assertEquals("Neo", text(update, R.id.edit_update_name));
        assertEquals("1995-3-7", text(update, R.id.tv_update_birth));
        assertEquals("English,Indonesian,Chinese", text(update, R.id.tv_update_languages));
        assertEquals(2, chips(update, R.id.recycler_update_interests));
    }

    @Test
    public void aPickedAvatarAndARecordedVoiceAreUploadedBeforeTheProfile() throws Exception {
        // Writes a small file under external storage and serves its path through
        // PickerActivityTest's MediaStore provider, registered under the "media" authority, so the
        // picker lists exactly one picture.
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/me.jpg");
        picture.getParentFile().mkdirs();
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        PickerActivityTest.MediaStoreProvider.pictures = new String[]{picture.getPath()};
        Robolectric.setupContentProvider(PickerActivityTest.MediaStoreProvider.class, "media");
        // Kept so the test can prove the save replaced the avatar.
        String oldIcon = meOnServer.icon;
        update = open();

        tap(update.findViewById(R.id.iv_update_avatar));
        // allow is called between the tap and reading the started screen, for both the picker and
        // the recorder.
        allow(update);
        ShadowActivity.IntentForResult started = started(PickerActivity.REQUEST_CODE);
        PickerActivity picker = build(PickerActivity.class, started.intent);
        // Selects the only listed picture, then confirms it.
        PickerActivityTest.tap(picker, 0);
        tap(picker.findViewById(R.id.picker_done));
        returnFrom(picker, started);

        tap(update.findViewById(R.id.tv_update_voice_desc));
        allow(update);
        started = started(1003);
        RecordingActivity recorder = build(RecordingActivity.class, started.intent);
        // Records for 3 units; the editor then shows the voice row with "3s", and the server
        // stores time 3.
        RecordingActivityTest.record(recorder, 3);
        tap(recorder.findViewById(R.id.iv_record_confirm));
        returnFrom(recorder, started);
        assertEquals(View.VISIBLE, update.findViewById(R.id.ll_update_voice_show).getVisibility());
        assertEquals("3s", text(update, R.id.tv_update_voice_time));

        // After saving, the server's icon is a new path ending in .jpg, and voiceSign holds an
        // .amr path with its length.
        tap(update.findViewById(R.id.tv_update_save));
        await(update::isFinishing);
        assertFalse(meOnServer.icon.equals(oldIcon));
        assertTrue(meOnServer.icon.endsWith(".jpg"));
        assertTrue(meOnServer.voiceSign.get("filePath").toString().endsWith(".amr"));
        assertEquals(3L, ((Number) meOnServer.voiceSign.get("time")).longValue());
    }

    @Test
    public void anAvatarUnderReviewOnlyShowsTheHintAndDiscardedInterestsStay() throws Exception {
        meOnServer.iconStatus = 0;
        update = open();
        tap(update.findViewById(R.id.iv_update_avatar));
        assertEquals("Your avatar is under review", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(update).getNextStartedActivity());

        // Cancelling the save question discards the checked interest, so the seeded single chip
        // remains.
        pickInterests(R.id.dialog_cancel_btn, "Music");
        assertEquals(1, chips(update, R.id.recycler_update_interests));
    }

    @Test
    public void theBackKeyOnTheLanguagesAsksToSave() throws Exception {
        update = open();
        tap(update.findViewById(R.id.tv_update_languages));
        SelectLanguageActivity languages = build(SelectLanguageActivity.class, started(1001).intent);
        languages.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        languages.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(languages.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
