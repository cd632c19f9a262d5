/*
 * Records a voice clip of at most about 31 seconds and returns its file path to the activity that
 * launched it. CircleButtonView drives the flow. Its start callback begins a countdown timer and a
 * RecordingUtils recorder, its stop and finish callbacks stop recording, and its play and pause
 * callbacks go through PlayVoiceUtils. The fields isDismiss, isTranscribe and path hold the state
 * that decides whether an outside tap or the back key may close the screen. Confirm returns
 * RESULT_OK with the path, while an outside tap or the back dialog returns 500.
 */
package com.dorbevia.video.online.light.ui.recording.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbevia.lib.base.BaseActivity;
import com.dorbevia.lib.utils.FileUtils;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.utils.PlayVoiceUtils;
import com.dorbevia.video.online.light.utils.RecordingUtils;
import com.dorbevia.video.online.light.view.CircleButtonView;
import com.dorbevia.video.online.light.view.mediaplayer.LeesAudioPlayer;

public class RecordingActivity extends BaseActivity {

    @BindView(R.id.iv_record_mask)
    ImageView ivMask;
    @BindView(R.id.tv_record_time)
    CommonTextView tvTime;
    @BindView(R.id.iv_record_delete)
    ImageView ivDelete;
    @BindView(R.id.view_record)
    CircleButtonView recordView;
    @BindView(R.id.iv_record_confirm)
    ImageView ivConfirm;
    @BindView(R.id.tv_record_status)
    CommonTextView tvStatus;
    /**
     * True while no recording is under way, and the outside tap closes the screen only then;
     * onStart clears it and only save() sets it again.
     */
    private boolean isDismiss = true;
    /**
     * A counter, not a flag: 0 means the mask has not yet been flashed for the current recording,
     * and onStop sets it back to 0.
     */
    private long isShowMask = 0;
    private CountDownTimer countDownTimer;
    /**
     * Set by stopRecording; delete sets it to an empty string so that onBackPressed no longer sees
     * a clip.
     */
    private String path;
    /**
     * True from the start of recording until delete or save clears it.
     */
    private boolean isTranscribe;

    /**
     * The caller gets code in onActivityResult, with RESULT_OK and a "voice_path" extra on
     * confirm, or 500 after an outside tap or the back dialog.
     */
    public static void launch(Activity activity, int code) {
        activity.startActivityForResult(new Intent(activity, RecordingActivity.class), code);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recording;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        LeesAudioPlayer p = LeesAudioPlayer.getInstance();
        recordView.setOnStatusChangeListener(new CircleButtonView.OnButtonStatusChangeListener() {
            @Override
            public void onStart() {
                isDismiss = false;
                isTranscribe = true;
                // The timer runs 31000 ms with 1000 ms ticks. Each tick gets the remaining time l,
                // so (31000 - l) / 1000 shows whole elapsed seconds; for example l = 21000 shows
                // 10s. onFinish stops recording when time runs out.
                countDownTimer = new CountDownTimer(31000, 1000) {
                    @Override
                    public void onTick(long l) {
                        // Only on the first tick is the mask shown; a Handler hides it again 1000
                        // ms later.
                        if (isShowMask == 0) {
                            ivMask.setVisibility(View.VISIBLE);
                            isShowMask++;
                            new Handler().postDelayed(() -> ivMask.setVisibility(View.GONE), 1000);
                        }
                        tvTime.setText((31000 - l) / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        stopRecording();
                        tvStatus.setText(getResources().getString(R.string.play));
                    }
                };
                countDownTimer.start();
                // A new recorder is created for the voice file path on every start.
                RecordingUtils.newInstance(FileUtils.getVoiceFilePath()).start();
                tvStatus.setText(getResources().getString(R.string.recording));
            }

            @Override
            public void onStop() {
                isShowMask = 0;
                // The timer is cancelled first; otherwise its onFinish would later call
                // stopRecording a second time.
                countDownTimer.cancel();
                stopRecording();
                tvStatus.setText(getResources().getString(R.string.play));
            }

            @Override
            public void onFinish() {
                // Stops recording without changing the status text.
                stopRecording();
            }

            @Override
            public void onPlay() {
                // Plays the file RecordingUtils reports, which is the same path stopRecording
                // stored.
                PlayVoiceUtils.play(RecordingUtils.getAudioFilePath());
                tvStatus.setText(getResources().getString(R.string.play));
            }

            @Override
            public void onPause() {
                if (PlayVoiceUtils.isPlaying()) {
                    PlayVoiceUtils.stop();
                }
            }
        });

        // Registers a callback on the shared LeesAudioPlayer instance that stops the button's
        // animation.
        p.setOnEndListener(() -> {
            recordView.stopAnime();

        });
    }

    @OnClick({R.id.iv_record_confirm, R.id.iv_record_delete, R.id.view_empty})
    public void onClickView(View view) {
        switch (view.getId()) {

            case R.id.view_empty:

                // While recording, isDismiss is false, so the outside tap is ignored.
                if (isDismiss) {
                    setResult(500);
                    finish();
                }

                break;
            case R.id.iv_record_delete:

                // Calls RecordingUtils.delete, then puts the buttons, timer text, path, flag and
                // status back to their state before recording.
                RecordingUtils.delete();
                ivDelete.setVisibility(View.GONE);
                ivConfirm.setVisibility(View.GONE);
                if (PlayVoiceUtils.isPlaying()) {
                    PlayVoiceUtils.stop();
                }
                tvTime.setText("0s");
                recordView.reset();
                path = "";
                isTranscribe = false;
                tvStatus.setText(getResources().getString(R.string.record));

                break;
            case R.id.iv_record_confirm:
                if (PlayVoiceUtils.isPlaying()) {
                    PlayVoiceUtils.stop();
                }
                // Stops the recorder and timer before returning. The path returned is the one
                // captured by the last stopRecording.
                save();
                Intent intent = new Intent();
                // Carries the path stored by the last stopRecording back to the caller.
                intent.putExtra("voice_path", path);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    public void onBackPressed() {
        // Asks for confirmation if audio is playing, a clip path is held or a recording is under
        // way; otherwise the default back behaviour runs and no result is set here.
        if (PlayVoiceUtils.isPlaying() || !TextUtils.isEmpty(path) || isTranscribe)
            new AlertDialog.Builder(this).setMessage(getString(R.string.are_you_sure)).setPositiveButton(getString(R.string.yes), (d, w) -> {
                // Stops the recorder and timer of a recording still under way.
                save();
                // Yes gives result 500, the same as the outside tap; No just closes the dialog.
                setResult(500);
                finish();
            }).setNegativeButton(getString(R.string.no), null).show();
        else {
            super.onBackPressed();
        }
    }

    /**
     * Shared by the timer's onFinish and the button's stop and finish callbacks: it stops the
     * recorder, shows the delete and confirm buttons and stores the file path.
     */
    public void stopRecording() {
        RecordingUtils.stop();
        ivDelete.setVisibility(View.VISIBLE);
        ivConfirm.setVisibility(View.VISIBLE);
        path = RecordingUtils.getAudioFilePath();
    }


    private void save() {
        // The isRecording check keeps a recording that has already ended from being stopped twice.
        if (RecordingUtils.isRecording()) {
            RecordingUtils.stop();
        }
        // countDownTimer is null if no recording was ever started.
        if (countDownTimer != null) countDownTimer.cancel();
        // Resetting these lets the outside tap close the screen and stops back from counting a
        // recording as active.
        isDismiss = true;
        isTranscribe = false;

    }
}
