/*
 * Shows a block of seven recommended entries. Entry 0 fills a large slot, either as a muted
 * looping video or as a rounded picture when it has no video URL. Entries 1 to 6 fill six smaller
 * rounded pictures. changeData stores the list and fills the views, and onClick uses the same list
 * to open the profile page of the user behind the tapped slot. stopVideo and startVideo let the
 * owner pause and resume the large slot's playback. Every path that reads entries first checks for
 * at least seven items, so with a shorter or null list nothing is drawn or opened.
 */
package com.dorbevia.video.online.light.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorbevia.lib.utils.FinalUtils;
import com.dorbevia.lib.utils.FrescoUtils;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.homepage.activity.OtherHomePageActivity;
import com.dorbevia.video.online.light.ui.recommed.entity.RecommendEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private ImageView ivMask;
    private VideoView videoView;

    private SimpleDraweeView videoViewNone;
    private SimpleDraweeView itemImg1;
    private SimpleDraweeView itemImg2;
    private SimpleDraweeView itemImg3;
    private SimpleDraweeView itemImg4;
    private SimpleDraweeView itemImg5;
    private SimpleDraweeView itemImg6;

    /**
     * Entries shown by the view. Index 0 feeds the large slot and indexes 1 to 6 feed itemImg1 to
     * itemImg6 in order.
     */
    private List<RecommendEntity> list;

    public HomeRecommendView(Context context) {
        this(context, null);
    }

    public HomeRecommendView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public HomeRecommendView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        this.context = context;
        init(attr);
    }

    public void init(AttributeSet attr) {
        list = new ArrayList<>();
        // With attachToRoot true, the layout's children become children of this RelativeLayout, so
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_home_recommend_view, this, true);
        videoView = findViewById(R.id.item_video);
        videoViewNone = findViewById(R.id.item_video_none);
        itemImg1 = findViewById(R.id.item_img1);
        itemImg2 = findViewById(R.id.item_img2);
        itemImg3 = findViewById(R.id.item_img3);
        itemImg4 = findViewById(R.id.item_img4);
        itemImg5 = findViewById(R.id.item_img5);
        itemImg6 = findViewById(R.id.item_img6);
        ivMask = findViewById(R.id.iv_mask);
        itemImg1.setOnClickListener(this);
        itemImg2.setOnClickListener(this);
        itemImg3.setOnClickListener(this);
        itemImg4.setOnClickListener(this);
        itemImg5.setOnClickListener(this);
        itemImg6.setOnClickListener(this);
        // The mask over the large slot takes entry 0's clicks; the video view itself has no click
        // listener.
        ivMask.setOnClickListener(this);
        context.obtainStyledAttributes(attr, R.styleable.HomeRecommendView).recycle();
    }

    /**
     * Replaces the held list and redraws it, returning this so calls can be chained. With fewer
     * than seven entries only the list is replaced: the views keep what they showed and clicks are
     * ignored. Example: for a list of 7 whose first entry has a video URL, the picture slot is
     * hidden, the video is pointed at that URL and started, and the icons of entries 1 to 6 load
     * at the ".200." size.
     */
    public HomeRecommendView changeData(List<RecommendEntity> list) {
        this.list = list;
        if (list!=null&&list.size()>=7) {
            // Chooses the large slot's mode. A non-empty video URL plays the video; a null or
            // empty one hides the video view and shows entry 0's icon at the ".400." size instead.
            if(list.get(0).getVideoUrl()!=null && !TextUtils.isEmpty(list.get(0).getVideoUrl())){
                videoViewNone.setVisibility(GONE);
                videoView.setVisibility(VISIBLE);
                if(list.get(0)!=null || list.get(0).getVideoUrl()!=null) {
                    videoView.setVideoPath(list.get(0).getVideoUrl());
                }
                // The prepared listener is set before start so the clip plays muted and looping
                // once it is ready.
                initVideo();
                videoView.start();
            }else{
                videoView.setVisibility(GONE);
                videoViewNone.setVisibility(VISIBLE);
                String url = FinalUtils.getImageUrl(list.get(0).getIcon(), ".400.");
                FrescoUtils.showFilletPic(context, url, videoViewNone, 5);
            }

            // Each small slot gets its entry's icon at the ".200." size, with the same corner
            // value 5 as the large picture.
            FrescoUtils.showFilletPic(context, FinalUtils.getImageUrl(list.get(1).getIcon(), ".200."), itemImg1, 5);
            FrescoUtils.showFilletPic(context, FinalUtils.getImageUrl(list.get(2).getIcon(), ".200."), itemImg2, 5);
            FrescoUtils.showFilletPic(context, FinalUtils.getImageUrl(list.get(3).getIcon(), ".200."), itemImg3, 5);
            FrescoUtils.showFilletPic(context, FinalUtils.getImageUrl(list.get(4).getIcon(), ".200."), itemImg4, 5);
            FrescoUtils.showFilletPic(context, FinalUtils.getImageUrl(list.get(5).getIcon(), ".200."), itemImg5, 5);
            FrescoUtils.showFilletPic(context, FinalUtils.getImageUrl(list.get(6).getIcon(), ".200."), itemImg6, 5);
        }
        return this;

    }

    @Override
    public void onClick(View v) {
        // The size check matches changeData, so indexes 0 to 6 are always in range below.
        if(list!=null&&list.size()>=7) {
            switch (v.getId()) {
                case R.id.iv_mask:
                    OtherHomePageActivity.jumpOtherHomePageActivity(context, list.get(0).getUserId());
                    break;
                case R.id.item_img1:
                    OtherHomePageActivity.jumpOtherHomePageActivity(context, list.get(1).getUserId());
                    break;
                case R.id.item_img2:
                    OtherHomePageActivity.jumpOtherHomePageActivity(context, list.get(2).getUserId());
                    break;
                case R.id.item_img3:
                    OtherHomePageActivity.jumpOtherHomePageActivity(context, list.get(3).getUserId());
                    break;
                case R.id.item_img4:
                    OtherHomePageActivity.jumpOtherHomePageActivity(context, list.get(4).getUserId());
                    break;
                case R.id.item_img5:
                    OtherHomePageActivity.jumpOtherHomePageActivity(context, list.get(5).getUserId());
                    break;
                case R.id.item_img6:
                    OtherHomePageActivity.jumpOtherHomePageActivity(context, list.get(6).getUserId());
                    break;
            }
        }
    }

    /**
     * Only registers a prepared listener; it does not start playback itself. When the player is
     * ready, the listener sets both channel volumes to 0, starts it and turns looping on.
     */
    public void initVideo() {
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
           @Override
           public void onPrepared(MediaPlayer mp) {
               mp.setVolume(0, 0);
               mp.start();
               mp.setLooping(true);
           }
       });

    }


    /**
     * Stops playback and releases the video's player. startVideo is the counterpart that sets the
     * path again and restarts.
     */
    public void stopVideo(){
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }


    /**
     * The muted, looping listener is set again before playback starts, and entry 0's video path
     * too, since stopVideo released the player.
     */
    public void startVideo(){
        if (videoView != null) {
            initVideo();
            // Without a non-empty entry 0 URL the path is not set again, and start acts on
            // whatever the video view already holds.
            if (list != null && list.size() >= 7 && !TextUtils.isEmpty(list.get(0).getVideoUrl())) {
                videoView.setVideoPath(list.get(0).getVideoUrl());
            }
            videoView.start();
        }
    }

}
