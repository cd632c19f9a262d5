/*
 * Static front end over a single held LeesAudioPlayer. Each play overload releases and clears any
 * held player before fetching LeesAudioPlayer.getInstance() and starting playback from a file or a
 * resource id. stop and pause act only while playing, and resume acts whenever a player is held.
 * After release the reference is null, so isPlaying returns false and the other controls do
 * nothing until the next play.
 */
package com.dorbevia.video.online.light.utils;

import android.content.Context;

import com.dorbevia.video.online.light.view.mediaplayer.LeesAudioPlayer;

public class PlayVoiceUtils {

    private static LeesAudioPlayer leesAudioPlayer;

    private PlayVoiceUtils() {
    }

    /**
     * 开始播放,以文件的方式
     *
     * @param fileName
     */
    public static void play(String fileName) {
        if (leesAudioPlayer != null) {
            leesAudioPlayer.release();
            leesAudioPlayer = null;
        }
        leesAudioPlayer = LeesAudioPlayer.getInstance();
        leesAudioPlayer.play(fileName);
    }

    /**
     * 以资源ID方式，进行播放
     *
     * @param mContext
     * @param id
     */
    public static void play(Context mContext, int id) {
        if (leesAudioPlayer != null) {
            leesAudioPlayer.release();
            leesAudioPlayer = null;
        }
        leesAudioPlayer = LeesAudioPlayer.getInstance();
        leesAudioPlayer.play(mContext, id);
    }

    public static void stop() {
        // Does nothing before the first play or after release.
        if (leesAudioPlayer == null) return;
        if (leesAudioPlayer.isPlaying()) {
            leesAudioPlayer.stop();
        }
    }

    public static void resume() {
        if (leesAudioPlayer != null) {

            leesAudioPlayer.resume();
        }
    }

    public static void pause() {
        if (leesAudioPlayer != null && leesAudioPlayer.isPlaying()) {
            leesAudioPlayer.pause();
        }
    }

    public static void release() {
        if (leesAudioPlayer != null) {
            leesAudioPlayer.release();
            leesAudioPlayer = null;
        }
    }

    public static boolean isPlaying() {
        if (leesAudioPlayer != null) {
            return leesAudioPlayer.isPlaying();
        }
        return false;
    }

}
