/*
 * Exercises the voice recorder screen under Robolectric, moving the main looper's clock by hand to
 * pass time. press sends a touch down to the round button and runs what it posts. record presses
 * twice around a stretch of time, then supplies the file and its duration metadata itself. Tests
 * then check the time and status texts, the delete and confirm buttons, playback through
 * PlayVoiceUtils, the 30-second limit, and how leaving is handled with and without a recording.
 */
package com.dorbevia.video.online.light.ui.recording.activity;

import static com.dorbevia.video.online.light.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorbevia.video.online.light.AppTestSupport;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.utils.PlayVoiceUtils;
import com.dorbevia.video.online.light.utils.RecordingUtils;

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

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

/** The voice recorder: record up to 30 s, play, delete, leave. */
@RunWith(RobolectricTestRunner.class)
public class RecordingActivityTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();
    private RecordingActivity recorder;

    @Before
    public void setUp() {
        // Every media source reports a 3000 ms duration and no preparation delay, so playback can
        // start as soon as it is asked for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        recorder = Robolectric.buildActivity(RecordingActivity.class).setup().get();
    }

    /** A press on the round button. */
    public static void press(RecordingActivity recorder) {
        // A single ACTION_DOWN is all the button receives; no ACTION_UP follows.
        MotionEvent down = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0);
        recorder.findViewById(R.id.view_record).dispatchTouchEvent(down);
        down.recycle();
        // Idling runs the work the touch posted, so the screen's state has already changed when
        // press returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Records for the given seconds: press, speak, press. The microphone's sound is in the file
     * (the host's recorder writes none), as long as was spoken.
     */
    public static String record(RecordingActivity recorder, int seconds) throws IOException {
        press(recorder);
        // The extra 100 ms takes the clock past the last whole second: for 3 s it idles 3100 ms,
        // so the third tick has run and the time reads 3s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L + 100));
        press(recorder);
        String path = RecordingUtils.getAudioFilePath();
        // A few fixed bytes make the file exist and be non-empty, and the duration entry (3000 for
        // 3 s) is registered for the same path.
        Files.write(new File(path).toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n'});
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, seconds * 1000 + "");
        return path;
    }

    private String text(int id) {
        return ((TextView) recorder.findViewById(id)).getText().toString();
    }

    @Test
    public void aRecordingPlaysAndDeletingItStartsAgain() throws Exception {
        assertEquals(View.GONE, recorder.findViewById(R.id.iv_record_confirm).getVisibility());
        String path = record(recorder, 3);
        assertEquals("3s", text(R.id.tv_record_time));
        assertEquals("Tap to play", text(R.id.tv_record_status));
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.iv_record_delete).getVisibility());
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.iv_record_confirm).getVisibility());

        // With a recording in place, a press plays it and a second press stops it.
        press(recorder);
        assertTrue(PlayVoiceUtils.isPlaying());
        press(recorder);
        assertFalse(PlayVoiceUtils.isPlaying());

        tap(recorder.findViewById(R.id.iv_record_delete));
        // Deleting removes the file from disk and returns the screen to its empty state.
        assertFalse(new File(path).exists());
        assertEquals("0s", text(R.id.tv_record_time));
        assertEquals("Tap to record", text(R.id.tv_record_status));
        assertEquals(View.GONE, recorder.findViewById(R.id.iv_record_confirm).getVisibility());
    }

    @Test
    public void aRecordingStopsByItselfAtThirtySecondsAndTheOutsideIsIgnoredMeanwhile() {
        press(recorder);
        // Twenty-eight seconds is still under the limit, so recording goes on and a tap outside
        // does not close the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(28));
        assertTrue(RecordingUtils.isRecording());
        tap(recorder.findViewById(R.id.view_empty));
        assertFalse(recorder.isFinishing());

        // Two more seconds reach 30, where the recording stops without a press and the confirm
        // button appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(RecordingUtils.isRecording());
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.iv_record_confirm).getVisibility());
    }

    @Test
    public void leavingDuringARecordingStopsIt() {
        press(recorder);
        recorder.onBackPressed();
        // Back during a recording asks first; the positive button both closes the screen and stops
        // the recording.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(recorder.isFinishing());
        assertFalse(RecordingUtils.isRecording());
    }

    @Test
    public void theButtonStopsPulsingOnceItsScreenIsGone() {
        // A screen of its own, so it can be taken through pause, stop and destroy while recording.
        ActivityController<RecordingActivity> screen = Robolectric.buildActivity(RecordingActivity.class).setup();
        press(screen.get());
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32));
        // After 32 seconds, past the 30-second limit, a next task time of zero means nothing is
        // left queued on the main looper. A pulse still scheduled after destroy would show here.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void theOutsideClosesAnEmptyRecorderAndLeavingARecordingAsksFirst() throws Exception {
        tap(recorder.findViewById(R.id.view_empty));
        assertTrue(recorder.isFinishing());
        // With nothing recorded, a tap outside closes the screen at once with result code 500.
        assertEquals(500, shadowOf(recorder).getResultCode());

        recorder = Robolectric.buildActivity(RecordingActivity.class).setup().get();
        record(recorder, 2);
        recorder.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // With a recording, back only opens the dialog; the screen stays until its positive button
        // is tapped, then closes with the same code.
        assertFalse(recorder.isFinishing());

        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(recorder.isFinishing());
        assertEquals(500, shadowOf(recorder).getResultCode());
    }
}
