/*
 * wanted records that a ring was asked for, loaded records the load result, and streamId holds the
 * playing stream, where 0 means none. playRingSound and stopPlay only update these flags and call
 * into the pool when the state allows it.
 */
package com.dorbevia.video.online.light.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.dorbevia.video.online.light.R;

/**
 * Loops the ring tone of the incoming-call screens. One instance for the process; the sound loads
 * in the background, and a play asked for before it is loaded starts when loading ends.
 */
public class SoundPoolUtil {
    private static SoundPoolUtil instance;
    private final SoundPool soundPool;
    private final int soundId;
    private boolean loaded;
    private boolean wanted;
    private int streamId;

    public static synchronized SoundPoolUtil getInstance(Context context) {
        // Keeps the application context, so the shared instance holds no activity.
        if (instance == null) instance = new SoundPoolUtil(context.getApplicationContext());
        return instance;
    }

    private SoundPoolUtil(Context context) {
        soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build()).build();
        // The listener is set before load, so a quick completion is not missed. A status of 0
        // means the load succeeded.
        soundPool.setOnLoadCompleteListener((pool, id, status) -> {
            loaded = status == 0;
            if (wanted) playRingSound();
        });
        soundId = soundPool.load(context, R.raw.ring, 1);
    }

    public void playRingSound() {
        wanted = true;
        // A loop value of -1 repeats endlessly. The streamId check keeps a second call from
        // starting another stream, and a failed play returns 0, which leaves room for a retry.
        if (loaded && streamId == 0) streamId = soundPool.play(soundId, 1f, 1f, 1, -1, 1f);
    }

    public void stopPlay() {
        // Clearing wanted keeps a load that finishes later from starting the ring.
        wanted = false;
        if (streamId != 0) soundPool.stop(streamId);
        streamId = 0;
    }
}
