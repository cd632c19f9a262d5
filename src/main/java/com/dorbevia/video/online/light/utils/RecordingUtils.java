/*
 * Keeps one AudioRecorder in a static field. newInstance(path) replaces it with a recorder for
 * that path. start is the only instance method, and every other method is static and acts on the
 * latest recorder. Apart from isRecording, which returns false with no recorder, each static
 * method needs newInstance to have been called first, or it throws a NullPointerException.
 */
package com.dorbevia.video.online.light.utils;

import com.dorbevia.lib.utils.L;

public class RecordingUtils {

    private static RecordingUtils instance;
    private static AudioRecorder audioRecorder;

    public static RecordingUtils newInstance(String path){
        instance = new RecordingUtils(path);
        return instance;
    }

    private RecordingUtils(String path) {
        audioRecorder = new AudioRecorder(path);
    }

    public void start(){
        audioRecorder.start();
    }

    public static boolean isRecording(){
        if (audioRecorder == null){
            return false;
        }
        return audioRecorder.isRecording();
    }

    public static String getAudioFilePath(){
        return audioRecorder.getAudioFilePath();
    }

    public static void pause(){
        audioRecorder.pause();
    }

    public static void resume(){
        audioRecorder.resume();
    }

    public static void stop(){
        audioRecorder.stop();
        // The file path is logged after stopping.
        L.e(RecordingUtils.class, getAudioFilePath());
    }

    public static void delete(){
        audioRecorder.clear();
    }

}
