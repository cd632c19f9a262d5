/*
 * Reads the duration and a frame from a local video with MediaMetadataRetriever, and formats a
 * count of seconds for display.
 */
package com.dorbevia.video.online.light.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public class VideoVoiceUtils {

    /**
     * 获取本地视频文件的时长，秒为单位
     */
    public static int getLocalVideoDuration(String videoPath) {

        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videoPath);
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            mmr.release();
            // The metadata duration is in milliseconds and integer division truncates, so 5999
            // gives 5. Any failure, including a missing duration, returns 0.
            return Integer.parseInt(duration) / 1000;
        } catch (Exception e) {
            e.printStackTrace();

        }

        return 0;

    }

    public static Bitmap getVideoFirst(String videoPath) {

        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(videoPath);
        Bitmap bitmap = media.getFrameAtTime();
        try {
            media.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static String getVoiceTime(int time) {
        // Only the seconds are formatted and the minutes stay fixed at 00: 7 gives 00:07, and 42
        // gives 00:42.
        return "00:" + (time < 10 ? ("0" + time) : (time + ""));
    }
}
