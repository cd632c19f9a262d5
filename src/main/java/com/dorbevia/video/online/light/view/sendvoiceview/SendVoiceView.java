/*
 * onTouchEvent drives one AudioRecorder per press. Down starts it, move tracks whether the finger
 * is above the view, and up or cancel decides whether to discard the file, reject it as too short,
 * or hand it to the listener. While a listener is set, it owns the idle and recording look through
 * onCompleteUI; without one, the view switches its own icon and hint.
 */
package com.dorbevia.video.online.light.view.sendvoiceview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorbevia.lib.utils.FileUtils;
import com.dorbevia.lib.utils.SizeUtils;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.utils.AudioRecorder;

/**
 * Press and hold to record a voice message into an .amr file; release to send it. Sliding the
 * finger up out of the view and releasing there cancels; a recording under one second is dropped
 * with a notice. The listener hears each start and end of recording (onCompleteUI) and each
 * recording to send (onFinish, with its length in seconds and its file).
 */
public class SendVoiceView extends LinearLayout {
    /**
     * Recordings shorter than this many seconds are deleted instead of sent.
     */
    private static final float MIN_SECONDS = 1f;

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);

        void onCompleteUI(boolean isRecording);
    }

    private final ImageView icon;
    private final TextView hint;
    private AudioFinishRecorderListener listener;
    private AudioRecorder recorder;
    private long startTime;
    private boolean wantCancel;

    public SendVoiceView(Context context) {
        this(context, null);
    }

    public SendVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(SizeUtils.dp2px(64), SizeUtils.dp2px(64)));
        hint = new TextView(context);
        hint.setGravity(Gravity.CENTER);
        addView(hint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        changeVoiceView(false);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the recording look (or the idle one).
     */
    public void changeVoiceView(boolean isRecording) {
        icon.setImageResource(isRecording ? R.drawable.white_voice_icon : R.drawable.voice_icon);
        hint.setText(isRecording ? R.string.str_recorder_recording : R.string.str_recorder_normal);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A fresh recorder for each press, writing into the folder that
                // FileUtils.getVoiceFilePath() returns.
                recorder = new AudioRecorder(FileUtils.getVoiceFilePath());
                recorder.start();
                // If the start failed, no state changes and no callback fires. recorder stays
                // null, so this gesture's move and up events are ignored.
                if (!recorder.isRecording()) {
                    recorder = null;
                    break;
                }
                // elapsedRealtime is monotonic, so changing the wall clock during a recording does
                // not alter its length.
                startTime = SystemClock.elapsedRealtime();
                wantCancel = false;
                report(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (recorder == null) break;
                // A negative y means the finger is above the view's top edge. The hint switches
                // only when that state changes.
                boolean cancel = event.getY() < 0;
                if (cancel != wantCancel) {
                    wantCancel = cancel;
                    hint.setText(cancel ? R.string.str_recorder_want_cancel : R.string.str_recorder_recording);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (recorder == null) break;
                // Length in seconds. For example, 2300 ms gives 2.3 and is sent; 600 ms gives 0.6,
                // which is below MIN_SECONDS, so the file is deleted and a notice is shown.
                float seconds = (SystemClock.elapsedRealtime() - startTime) / 1000f;
                AudioRecorder finished = recorder;
                // Nulled before the callbacks run, so any later event of this gesture finds no
                // recorder.
                recorder = null;
                report(false);
                // A system cancel always discards the recording, as does releasing the finger
                // above the view.
                if (wantCancel || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    finished.clear();
                } else if (seconds < MIN_SECONDS) {
                    finished.clear();
                    Toast.makeText(getContext(), R.string.recorder_short_notice, Toast.LENGTH_SHORT).show();
                } else {
                    // Stopped before onFinish, so the file is closed by the time the listener
                    // reads the path.
                    finished.stop();
                    if (listener != null) listener.onFinish(seconds, finished.getAudioFilePath());
                }
                break;
        }
        // Always consumes the event, so the view keeps receiving the move and up events after
        // down.
        return true;
    }

    private void report(boolean isRecording) {
        if (listener != null) listener.onCompleteUI(isRecording);
        else changeVoiceView(isRecording);
    }
}
