package com.dorbevia.video.online.light.view.sendvoiceview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.dorbevia.lib.utils.FileUtils;
import com.dorbevia.video.online.light.AppTestSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Press and hold records; release sends the length and the .amr file, unless too short or slid away. */
@RunWith(RobolectricTestRunner.class)
public class SendVoiceViewTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();
    private SendVoiceView view;
    private final List<String> finished = new ArrayList<>();
    private final List<Boolean> states = new ArrayList<>();

    @Before
    public void setUp() {
        view = new SendVoiceView(Robolectric.buildActivity(Activity.class).setup().get());
        view.setAudioFinishRecorderListener(new SendVoiceView.AudioFinishRecorderListener() {
            @Override
            public void onFinish(float seconds, String filePath) {
                finished.add(seconds + " " + filePath);
            }

            @Override
            public void onCompleteUI(boolean isRecording) {
                states.add(isRecording);
            }
        });
    }

    private void touch(int action, float y) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    private void hold(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void releaseReportsTheSecondsHeldAndAnAmrFileInTheVoiceFolder() {
        touch(MotionEvent.ACTION_DOWN, 10);
        hold(2500);
        touch(MotionEvent.ACTION_UP, 10);

        assertEquals(1, finished.size());
        String[] result = finished.get(0).split(" ");
        assertEquals("2.5", result[0]);
        assertTrue(result[1], result[1].startsWith(FileUtils.getVoiceFilePath()) && result[1].endsWith(".amr"));
        assertEquals("[true, false]", states.toString());
    }

    @Test
    public void underOneSecondIsDroppedWithANotice() {
        touch(MotionEvent.ACTION_DOWN, 10);
        hold(600);
        touch(MotionEvent.ACTION_UP, 10);

        assertTrue(finished.isEmpty());
        assertEquals("Too short to send", ShadowToast.getTextOfLatestToast());
        assertEquals("[true, false]", states.toString());
    }

    @Test
    public void releasingAfterSlidingUpOutOfTheViewCancels() {
        touch(MotionEvent.ACTION_DOWN, 10);
        hold(3000);
        touch(MotionEvent.ACTION_MOVE, -50);
        touch(MotionEvent.ACTION_UP, -50);

        assertTrue(finished.isEmpty());
    }
}
