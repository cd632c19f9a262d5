/*
 * Shows a voice message as a bar whose width grows with its length in seconds, plus a play icon
 * and a seconds label, and plays the audio through PlayVoiceUtils. setTime must run first: it
 * sizes the bar and derives the progress maximum and the per-tick step. startVoice then plays a
 * local path directly, or for an http URL plays a stored copy or waits for a download to complete.
 * Two handlers share the counters: one ticks each second to advance the label and end playback,
 * the other ticks every 100 ms to advance the bar. stopVoice, the end of the second count and
 * detaching from the window all clear pending ticks.
 */
package com.dorbevia.video.online.light.view.progressbar;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.dorbevia.lib.utils.FileUtils;
import com.dorbevia.lib.utils.L;
import com.dorbevia.lib.utils.SizeUtils;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.utils.FileDownloadUtils;
import com.dorbevia.video.online.light.utils.PlayVoiceUtils;

public class VoiceProgressBar extends FrameLayout {
    private ImageView voiceProgressImg;
    private ProgressBar voiceProgressBar;
    private CommonTextView voiceTimeTv;
    private LinearLayout voiceProgressLayout;

    /**
     * Progress added per 100 ms tick; allProgress is ten times the bar width in px, and
     * nowProgress is the running value up to it.
     */
    private int multiple;
    private int allProgress;
    private int nowProgress;
    /**
     * Total length shown on the label; nowSecond counts elapsed seconds during playback.
     */
    private int second;
    private int nowSecond = 0;

    private Context mContext;

    public VoiceProgressBar(Context context) {
        this(context, null);
    }

    public VoiceProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // Inflated without attaching so the layout's root keeps its own params, then added as the
        // only child.
        View view = LayoutInflater.from(context).inflate(R.layout.voice_progress_layout, this,false);
        voiceProgressLayout = view.findViewById(R.id.voice_progress_layout);
        voiceProgressImg = view.findViewById(R.id.voice_progress_img);
        voiceProgressBar = view.findViewById(R.id.voice_progress_bar);
        voiceTimeTv = view.findViewById(R.id.voice_time_tv);
        addView(view);
    }


    public void setTime(int second,boolean isMe) {
        // Stored before setLpMax runs, because setLpMax divides the width by this value.
        this.second = second;
        ViewGroup.LayoutParams layoutParams = voiceProgressBar.getLayoutParams();
        L.e(VoiceProgressBar.class,"second   =   "+second);
        // 0~1 0, 2~30 second*4, >30 100
        if (second >= 0 && second <= 1){
            setLpMax(layoutParams,0);
        }else if (second > 1 && second <= 30){
            setLpMax(layoutParams,(second*4));
        }else {
            // Lengths over 30 s, and negative ones, both land here and get the widest bar.
            setLpMax(layoutParams,100);
        }
        voiceProgressBar.setLayoutParams(layoutParams);
        voiceProgressBar.setProgressDrawable(mContext.getResources().getDrawable(isMe ? R.drawable.me_progress_bg :R.drawable.she_progress_bg));
        voiceProgressImg.setImageResource(R.drawable.voice_play_gray);
        voiceProgressLayout.setBackground(
                isMe ? mContext.getResources().getDrawable(R.drawable.ff_to_6c_20_shape)
                        : mContext.getResources().getDrawable(R.drawable.eee_20_shape));
        setTime(second);
    }

    private void setLpMax(ViewGroup.LayoutParams layoutParams,float basesize) {
        // For example, 10 s gives basesize 40, so the width is dp2px(60) px.
        layoutParams.width = SizeUtils.dp2px(20) + SizeUtils.dp2px(basesize);
        this.allProgress = layoutParams.width;
        // Step that fills the bar in about `second` seconds: width W gives W/second per tick and a
        // max of 10W, i.e. 10*second ticks of 100 ms; e.g. W=180, second=10 gives 18 per tick, max
        // 1800, 100 ticks. 0 or 1 s divides by 1 and fills in 10 ticks.
        this.multiple = allProgress / Math.max(second, 1);
        L.i(VoiceProgressBar.class,"all is : "+allProgress
                + ", mu is : " + multiple);
        allProgress *= 10;
        voiceProgressBar.setMax(allProgress);
        // The bar starts full, which is also the resting state that stopAnim restores.
        voiceProgressBar.setProgress(allProgress);
    }

    private void setTime(int second){
        // Pads single digits, e.g. 5 shows "05s" and 12 shows "12s".
        voiceTimeTv.setText(second < 10 ? "0"+second+"s" : ""+second+"s");
    }

    /**
     * Created at construction and again in startVoice or the download callback after
     * onDetachedFromWindow has set them to null.
     */
    private TimeHandler timeHandler = new TimeHandler();

    private ProgressHandler progressHandler = new ProgressHandler();

    class TimeHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // With second=3, ticks at 1, 2 and 3 s show 01s, 02s and 03s, and the tick at 4 s
            // finds the counts equal and ends playback.
            if (second == nowSecond){
                PlayVoiceUtils.release();
                stopAnim();
                nowSecond = 0;
            }else {
                this.sendEmptyMessageDelayed(0,1000);
                nowSecond ++;
                setTime(nowSecond);
            }
        }
    }

    class ProgressHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            L.i(ProgressHandler.class,"==========");
            // Stops ticking once the bar reaches its max, or when stopAnim cancels it.
            if (nowProgress >= allProgress){
                // Clears any remaining bar ticks once the value reaches the max set in setLpMax.
                progressHandler.removeMessages(1);
            }else {
                voiceProgressBar.setProgress(nowProgress += multiple);
                this.sendEmptyMessageDelayed(1,100);
            }
        }
    }

    /**
     * Resets both counters; the first ticks are at least 100 ms away, so this reset lands before
     * they read the counters even though it runs after they are scheduled.
     */
    private void startAnim(){
        nowSecond = 0;
        nowProgress = 0;
        setTime(0);
        voiceProgressBar.setProgress(0);
        voiceProgressImg.setImageResource(R.drawable.voice_stop_gray);
    }

    private void stopAnim(){
        voiceProgressImg.setImageResource(R.drawable.voice_play_gray);
        if (timeHandler != null) {
            // Null checks are needed because onDetachedFromWindow sets both handlers to null.
            timeHandler.removeCallbacksAndMessages(null);
        }
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }
        voiceProgressBar.setProgress(allProgress);
        setTime(second);
    }

    public void stopVoice(){
        PlayVoiceUtils.release();
        stopAnim();
    }

    public void startVoice(String url){
        if (url == null){
            return;
        }
        if (timeHandler == null){
            timeHandler = new TimeHandler();
        }
        if (progressHandler == null){
            progressHandler = new ProgressHandler();
        }
        if (url.startsWith("http")){
            String[] strings = url.split("/");
            // Joins the last three path segments into a file name, e.g. ".../a/b/c.mp3" becomes
            // "abc.mp3".
            String voiceName = strings[strings.length - 3]+strings[strings.length - 2]+strings[strings.length - 1];

            FileUtils.createVoiceDownload();
            // Returns a path only when the file is already stored; otherwise the download has
            // started and this returns null.
            String voiceUrl = downloadFile(url, voiceName);

            // 本地已有语音文件时直接播放，否则等待下载完成
            if (voiceUrl != null && !TextUtils.equals("",voiceUrl)){
                //播放
                PlayVoiceUtils.play(voiceUrl);
                timeHandler.sendEmptyMessageDelayed(0, 1000);
                progressHandler.sendEmptyMessageDelayed(1, 100);
            }
        }else {
            PlayVoiceUtils.play(url);
            timeHandler.sendEmptyMessageDelayed(0, 1000);
            progressHandler.sendEmptyMessageDelayed(1, 100);
        }
        // Runs in every case, including while a download is pending, so the icon switches to its
        // stop image immediately.
        startAnim();
    }

    /**
     * 语音下载
     */
    public String  downloadFile(String url,String voiceName){
        // Stored voices are looked up by the same name the download writes, so a second play of
        // one URL skips the download.
        if (FileUtils.isHaveVoice(voiceName)){
            return FileUtils.getVoicePath(voiceName);
        }else {
            String voiceDownloadPath = FileUtils.getVoiceDownload().getAbsolutePath();
            String voiceFilePath = voiceDownloadPath + "/" + voiceName;
            FileDownloadUtils.downloadVoice(url,voiceFilePath,new FileDownloadLargeFileListener() {
                @Override
                protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                }

                @Override
                protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                }

                @Override
                protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    // Repeats startVoice's playback steps for the downloaded file, recreating
                    // handlers that a detach in the meantime has nulled.
                    PlayVoiceUtils.play(task.getPath());
                    if (timeHandler == null){
                        timeHandler = new TimeHandler();
                    }
                    timeHandler.sendEmptyMessageDelayed(0, 1000);
                    if (progressHandler == null){
                        progressHandler = new ProgressHandler();
                    }
                    progressHandler.sendEmptyMessageDelayed(1, 100);
                    startAnim();
                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {

                }

                @Override
                protected void warn(BaseDownloadTask task) {

                }
            });
        }
        // Only the stored-file branch returns a path.
        return null;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending ticks are removed so they cannot update the views after detach; setting the
        // fields to null makes the next start build new handlers.
        if (timeHandler != null){
            timeHandler.removeCallbacksAndMessages(null);
            timeHandler = null;
        }
        if (progressHandler != null){
            progressHandler.removeCallbacksAndMessages(null);
            progressHandler = null;
        }
    }
}
