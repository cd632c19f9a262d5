/*
 * start opens a fresh recorder and a new file, and pause and resume act only while recording. stop
 * closes the file, and clear also deletes it. isRecording is true exactly while a MediaRecorder
 * instance is held, so a failed start or any stop turns it false.
 */
package com.dorbevia.video.online.light.utils;

import android.media.MediaRecorder;
import android.os.Build;

import com.dorbevia.lib.utils.L;

import java.io.File;

/**
 * Records the microphone with MediaRecorder into a new .amr file under the given folder (the
 * uploads only send a voice file whose name ends in "amr").
 */
public class AudioRecorder {
    private final String dirPath;
    private MediaRecorder recorder;
    private String audioFilePath;

    public AudioRecorder(String dirPath) {
        this.dirPath = dirPath;
    }

    public void start() {
        new File(dirPath).mkdirs();
        // Each start makes a new file named by the current time in milliseconds, for example
        // 1700000000000.amr. The previous path is forgotten, not deleted.
        audioFilePath = new File(dirPath, System.currentTimeMillis() + ".amr").getAbsolutePath();
        recorder = new MediaRecorder();
        try {
            // MediaRecorder requires this order: source, output format, encoder, output file, then
            // prepare and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(audioFilePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            L.e(AudioRecorder.class, "start failed: " + e.getMessage());
            // On any failure the recorder is released and dropped, so isRecording returns false
            // and the caller can see that the start failed.
            recorder.release();
            recorder = null;
        }
    }

    public boolean isRecording() {
        return recorder != null;
    }

    public String getAudioFilePath() {
        return audioFilePath;
    }

    public void pause() {
        // MediaRecorder pause and resume exist only from API 24 (N). On older devices these calls
        // do nothing and the recording keeps running.
        if (recorder != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) recorder.pause();
    }

    public void resume() {
        if (recorder != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) recorder.resume();
    }

    /**
     * Ends the recording and keeps the file. Stopping twice does nothing.
     */
    public void stop() {
        if (recorder == null) return;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop right after start has no data: the file is unusable
            L.e(AudioRecorder.class, "stop failed: " + e.getMessage());
        }
        // Release runs even after a failed stop, so the native recorder is freed on both paths.
        recorder.release();
        recorder = null;
    }

    /**
     * Stops and deletes the recorded file.
     */
    public void clear() {
        stop();
        // The path is cleared afterwards, so getAudioFilePath returns null and a second clear
        // deletes nothing.
        if (audioFilePath != null) new File(audioFilePath).delete();
        audioFilePath = null;
    }
}
