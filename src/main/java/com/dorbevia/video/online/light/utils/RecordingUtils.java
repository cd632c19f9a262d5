package com.dorbevia.video.online.light.utils;

import com.dorbevia.lib.utils.L;

public class RecordingUtils {

    /**
     * Static fields, so newInstance replaces the recorder for every caller. Before the first
     * newInstance, every static method except isRecording throws NullPointerException.
     */
    private static RecordingUtils RecordingUtils;
    private static AudioRecorder AudioRecorder;

    public static RecordingUtils newInstance(String path){
        RecordingUtils = new RecordingUtils(path);
        return RecordingUtils;
    }

    private RecordingUtils(String path) {
        AudioRecorder = new AudioRecorder(path);
    }

    public void start(){
        AudioRecorder.start();
    }

    public static boolean isRecording(){
        if (AudioRecorder == null){
            return false;
        }
        return AudioRecorder.isRecording();
    }

    public static String getAudioFilePath(){
        return AudioRecorder.getAudioFilePath();
    }

    public static void pause(){
        AudioRecorder.pause();
    }

    public static void resume(){
        AudioRecorder.resume();
    }

    public static void stop(){
        AudioRecorder.stop();
        // Logs the recorded file path after stopping.
        L.e(RecordingUtils.class, getAudioFilePath());
    }

    public static void delete(){
        AudioRecorder.clear();
    }

}
