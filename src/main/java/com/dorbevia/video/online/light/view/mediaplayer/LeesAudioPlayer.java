/*
 * Wraps one MediaPlayer that plays a file path, URL or raw resource without blocking: play resets
 * the player and prepares it asynchronously, and the prepared listener applies the volume and
 * starts playback. Every state change goes through setCurrentStatus, which records it and calls
 * the one listener registered for that status code, if any. Playback ending, whether normally,
 * after a player error or after a failed path load, is reported through OnEndListener. The
 * recorded status is also what lets resume continue only after pause.
 */
package com.dorbevia.video.online.light.view.mediaplayer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 音频播放控制
 */
public class LeesAudioPlayer {
    /**
     * Becomes null after release; the methods that null-check it then do nothing, and isPlaying
     * returns false.
     */
    private MediaPlayer mPlayer = null;
    private static String TAG = "LeesAudioPlayerThread";
    /**
     * Stored by setVolume and applied only in the prepared listener, so a change takes effect on
     * the next track prepared, not on the current one.
     */
    private float _Volume = 0.5F;
    /**
     * Last status passed to setCurrentStatus; resume reads it to require a preceding pause.
     */
    private int _currentStatus = Status.STATUS_NULL;
    private static LeesAudioPlayer _this;

    /**
     * 音频播放完毕回调
     */
    private OnEndListener onEndListener;
    private LeesAudioPlayer() {
        _this = this;
        mPlayer = new MediaPlayer();
        //设置音频流的类型
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        // Reached after prepareAsync in either play method finishes loading the source.
        mPlayer.setOnPreparedListener(mediaPlayer -> {
            // STATUS_READY carries the duration in milliseconds as its data.
            setCurrentStatus(Status.STATUS_READY, mediaPlayer.getDuration());
            // The same value goes to both channels, e.g. setVolume(0.3F) before play gives left
            // and right 0.3.
            mediaPlayer.setVolume(_Volume, _Volume);
            // 通过异步的方式装载媒体资源完毕后调用该方法
            mediaPlayer.start();
            setCurrentStatus(Status.STATUS_PLAYING,null);
        });

        // Because false is returned, ERROR is followed by COMPLETE and onEnd from the
        // completion listener.
        mPlayer.setOnErrorListener((mediaPlayer, what, extra) -> {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
                setCurrentStatus(Status.STATUS_STOP,null);
            }
            // 返回true 表示由应用程序来处理
            // 返回false，MediaPlayer 会调用播放完成回调
            setCurrentStatus(Status.STATUS_ERROR,null);
            return false;
        });

        // 调用播放完成后的操作
        mPlayer.setOnCompletionListener(mediaPlayer -> {
            setCurrentStatus(Status.STATUS_COMPLETE,null);
            if (onEndListener != null) {
                onEndListener.onEnd();
            }
        });


    }
    /**
     * Each call builds a new player with its own MediaPlayer, so callers sharing one player must
     * keep the returned reference; the static field only holds the latest one.
     */
    public static LeesAudioPlayer getInstance() {
        _this = new LeesAudioPlayer();

        return _this;
    }

    /**
     * <pre>
     *     播放音频
     * </pre>
     */
    public void play(String path) {
        try {
            //如果播放器正在播放，则停止播放
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
                setCurrentStatus(Status.STATUS_STOP, null);
            }
            // MediaPlayer only accepts setDataSource in its idle state, so reset must come first
            // whether the last track ended, stopped or failed.
            mPlayer.reset();
            mPlayer.setDataSource(path);
            // Returns at once; status READY and then PLAYING follow from the prepared listener.
            mPlayer.prepareAsync();
        } catch (IOException e) {
            // Reported as ERROR and the end callback, so the caller stops waiting.
            Log.e(TAG, "" + e.getMessage());
            setCurrentStatus(Status.STATUS_ERROR,null);
            if (onEndListener != null) {
                onEndListener.onEnd();
            }
        }
    }

    /**
     * 播放音频
     */
    public void play(Context context,int resId){
        try {
            //如果播放器正在播放，则停止播放
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
                setCurrentStatus(Status.STATUS_STOP,null);
            }
            mPlayer.reset();
            AssetFileDescriptor onlineFD = context.getResources().openRawResourceFd(resId);
            mPlayer.setDataSource(onlineFD);
            // The player keeps its own reference once setDataSource returns, so the descriptor is
            // closed here before preparing.
            onlineFD.close();
            mPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e(TAG,e.getMessage());
        }
    }


    /**
     * 设置播放音量 0-1
     */

    public void setVolume(float volume) {
        _Volume = volume;
    }

    /**
     * 暂停播放
     */

    public void pause() {
        // Only a playing player is paused, so calling this when idle or stopped leaves the
        // recorded status unchanged.
        if (mPlayer.isPlaying()) {
            setCurrentStatus(Status.STATUS_PAUSE,null);
            mPlayer.pause();
        }

    }

    /**
     * 重置播放器
     */

    public void reset() {
        if (  null != mPlayer ){
            setCurrentStatus(Status.STATUS_NULL,null);
            mPlayer.reset();
        }
    }

    /**
     * 停止播放
     */

    public void stop() {
        if (mPlayer != null) {
            setCurrentStatus(Status.STATUS_STOP,null);
            mPlayer.stop();
        }
    }

    /**
     * 释放资源
     */

    public void release() {
        if (mPlayer != null) {
            setCurrentStatus(Status.STATUS_NULL,null);
            mPlayer.release();
            mPlayer = null;
        }
    }

    public boolean isPlaying() {
        if (mPlayer != null) {
            return mPlayer.isPlaying();
        }
        return false;
    }

    /**
     * 恢复播放
     * 该方法必须由 pause调用之后才能使用
     * 否则视为无效
     */
    public void resume() {
        // For example, pause followed by resume restarts playback, but after stop the status is
        // STOP and the call is ignored.
        if (_currentStatus == Status.STATUS_PAUSE){
            setCurrentStatus(Status.STATUS_PLAYING,null);
            mPlayer.start();
        }
    }

    /**
     * 设置当前播放器状态
     * @param status 播放器状态
     */
    private void setCurrentStatus(int status,Object data){
        // The status is recorded even when no listener is registered for it; data is null for
        // every status except READY, which passes the duration as a boxed int.
        this._currentStatus = status;
        if (listenerMap.containsKey(status)){
            OnStatusChangedListener listener = listenerMap.get(status);
            if (listener != null){
                listener.onStatusChanged(this,status,data);
            }
        }
    }

    /**
     * 播放完成回调
     */
    public interface OnEndListener {
        void onEnd();
    }

    public void setOnEndListener(OnEndListener listener) {
        this.onEndListener = listener;
    }

    /**
     * 播放器所有监听
     */
    public interface OnStatusChangedListener{
        /**
         * 播放器状态改变回调
         * @param status    播放器状态
         * @param data      数据对象
         */
        void onStatusChanged(LeesAudioPlayer player,int status,Object data);
    }

    /**
     * 播放器执行状态
     */
    public interface Status{
        /**
         * 空闲
         */
        int STATUS_NULL = 0;

        /**
         * 准备完成
         * 时长以int类型数据传递
         */
        int STATUS_READY = 1;

        /**
         * 播放中
         */
        int STATUS_PLAYING = 2;

        /**
         * 暂停中
         */
        int STATUS_PAUSE = 3;

        /**
         * 播放完成
         */
        int STATUS_COMPLETE = 4;


        /**
         * 播放停止
         */
        int STATUS_STOP = 5;

        /**
         * 播放错误
         */
        int STATUS_ERROR = 9;
    };

    /**
     * Holds at most one listener per status code, so only registered codes produce callbacks.
     */
    private Map<Integer,OnStatusChangedListener> listenerMap = new HashMap<>();

    /**
     * 为播放器添加一个监听
     * @param status    播放器执行状态
     * @param listener  状态监听
     */
    public LeesAudioPlayer setStatusChangedListener(int status,OnStatusChangedListener listener){
        // Registering again for the same status replaces the earlier listener; returning this
        // allows chained registrations.
        listenerMap.put(status,listener);
        return this;
    }

    @Override
    protected void finalize() {
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();
            mPlayer = null;
        }
    }
}
