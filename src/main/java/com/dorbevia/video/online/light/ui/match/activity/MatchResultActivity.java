/*
 * Shows one randomly picked match from a list passed in through the intent. It plays the match's
 * video over its picture while a camera preview can run in a surface, and offers a single
 * call-or-next button. loadData reads the list and calls startMatch then initUI, and onResume runs
 * the same pair again whenever the list is non-empty. btnStatus holds the button's meaning: initUI
 * resets it to call, and a video error or completion switches it to next. The view callbacks at
 * the end answer a call attempt with a download dialog or a VIP or diamond purchase dialog.
 */
package com.dorbevia.video.online.light.ui.match.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torletor.mall.pay.activity.PayDialogActivity;
import com.dorbevia.imlib.data.ContactManager;
import com.dorbevia.imlib.data.OneChatManager;
import com.dorbevia.imlib.entity.MessageType;
import com.dorbevia.lib.base.BaseActivity;
import com.dorbevia.lib.entity.CommodityEntity;
import com.dorbevia.lib.log.LogPresenter;
import com.dorbevia.lib.utils.DialogUtils;
import com.dorbevia.lib.utils.DownloadUtils;
import com.dorbevia.lib.utils.FinalUtils;
import com.dorbevia.lib.utils.FrescoUtils;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.lib.utils.UserIdentityUtils;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.factory.ContactFactory;
import com.dorbevia.video.online.light.factory.MessageFactory;
import com.dorbevia.video.online.light.ui.contact.entity.CallVoiceVideoEntity;
import com.dorbevia.video.online.light.ui.dll.VideoDllActivity;
import com.dorbevia.video.online.light.ui.match.contract.MatchResultContract;
import com.dorbevia.video.online.light.ui.match.entity.MatchEntity;
import com.dorbevia.video.online.light.ui.match.presenter.MatchResultPresenter;
import com.dorbevia.video.online.light.utils.CameraUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

public class MatchResultActivity extends BaseActivity<MatchResultPresenter> implements
        MatchResultContract.View {

    @BindView(R.id.iv_result_bg)
    SimpleDraweeView ivBg;
    @BindView(R.id.video_result)
    VideoView videoView;
    @BindView(R.id.surface_result)
    SurfaceView surfaceView;
    @BindView(R.id.iv_result_status)
    ImageView ivStatus;
    @BindView(R.id.tv_result_desc)
    CommonTextView tvDesc;
    @BindView(R.id.video_loading)
    ImageView ivLoading;
    @BindView(R.id.video_is_left)
    CommonTextView tvLeft;

    private CameraUtils cameraUtils;
    private List<MatchEntity> entityList;
    private MatchEntity currentMatch;
    /**
     * 0 means the button places a call and 1 means it shows the next match.
     */
    private int btnStatus;
    /**
     * Kept in a field so the prepared listener and onDestroy stop the animation of the latest
     * initUI.
     */
    private AnimationDrawable anim;

    public static void launch(Context context, List<MatchEntity> list) {
        Intent intent = new Intent(context, MatchResultActivity.class);
        // The cast throws ClassCastException if the given List implementation is not Serializable.
        intent.putExtra("data", (Serializable) list);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_result;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Logs the "matching" event when the screen is created.
        LogPresenter.getInstance().log(this, "matching");
    }

    @Override
    protected void loadData() {
        // This is an unchecked cast of the extra that launch writes under "data".
        entityList = (List<MatchEntity>) getIntent().getSerializableExtra("data");
        // An empty list must not reach startMatch, because random(0) calls nextInt(0), which
        // throws IllegalArgumentException.
        if (entityList == null || entityList.size() == 0){
            finish();
            return;
        }
        startMatch();
        initUI();
    }

    @OnClick({R.id.iv_result_back, R.id.ll_result_call})
    public void onClickView(View v){
        switch (v.getId()){
            case R.id.iv_result_back:
                finish();
                break;
            case R.id.ll_result_call:
                // In the call state the button starts a call; in the next state it picks and shows
                // another match.
                if (btnStatus == 0){
                    if (UserIdentityUtils.isCall()) {
                        // The contact is inserted only when none exists for this user under the
                        // current uid, so repeated calls add no duplicates.
                        boolean localUser = ContactManager.isHaveContact(currentMatch.getUserId(),
                                SpUtils.getUid());
                        if (!localUser) {
                            ContactManager.insert(ContactFactory.createContact(currentMatch.getUserId(),
                                    currentMatch.getNickname(),
                                    currentMatch.getFirstImageVideo(), 0, null));
                        }

                        // A video-call message is written to the local chat before the presenter
                        // is asked to place the call.
                        OneChatManager.insert(MessageFactory.createCall(currentMatch.getUserId(),
                                MessageType.VIDEO_CALL.getCode(),
                                getString(R.string.video_call)));

                        presenter.goCallVideoVoice(currentMatch.getUserId(), FinalUtils.CALL_VIDEO);
                    } else {
                        VideoDllActivity.launch(this, MessageFactory
                                        .createGoDll(currentMatch.getFirstImageVideo(), currentMatch.getNickname()),
                                3);
                    }
                } else {
                    startMatch();
                    initUI();
                }
                break;
        }
    }

    public void startMatch() {
        // For example, with 4 entries nextInt(4) gives 0 to 3 and % 5 leaves it unchanged, so i
        // indexes the list. Entry 0 is used otherwise.
        int i = random(entityList.size());
        if (i < entityList.size()) {
            currentMatch = entityList.get(i);
        } else {
            currentMatch = entityList.get(0);
        }
        // A null entry closes the screen, and initUI then returns early.
        if (currentMatch == null) {
            finish();
        }
    }

    public int random(int num) {
        Random random = new Random();
        // A new Random is made on each call. num must be positive, because nextInt rejects zero
        // and negative bounds.
        return random.nextInt(num) % (num + 1);
    }

    public void initUI() {
        // startMatch finished the screen on a null entry: there is nothing to show.
        if (currentMatch == null) {
            return;
        }
        FrescoUtils.showBasicPic(this, currentMatch.getFirstImageVideo(), ivBg);
        videoView.setVideoURI(Uri.parse(currentMatch.getVideoUrl()));

        // A fresh animation is loaded on each initUI and replaces the field, so the listeners
        // below stop whichever animation is current when they fire.
        anim = (AnimationDrawable) getContext().getResources().getDrawable(R.drawable.anim_video_load);
        ivLoading.setBackground(anim);
        anim.start();
        tvLeft.setVisibility(View.GONE);
        ivLoading.setVisibility(View.VISIBLE);
        // The loading indicator stays visible until playback is ready.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                ivLoading.setVisibility(View.GONE);
                anim.stop();
            }
        });
        // On a playback error the button switches to next and tvLeft is shown. Returning false
        // leaves the error unhandled, so the framework's own error handling still runs.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                btnStatus = 1;
                ivStatus.setImageResource(R.drawable.icon_match_next);
                tvDesc.setText("next");
                ivLoading.setVisibility(View.GONE);
                tvLeft.setVisibility(View.VISIBLE);
                return false;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Once the video finishes, the button offers the next match, the same as on error.
                btnStatus = 1;
                ivStatus.setImageResource(R.drawable.icon_match_next);
                tvDesc.setText("next");
                ivLoading.setVisibility(View.GONE);
                tvLeft.setVisibility(View.VISIBLE);
            }
        });
        // This runs for every new match, so a button left in the next state goes back to call.
        btnStatus = 0;
        ivStatus.setImageResource(R.drawable.video_answer);
        tvDesc.setText("call me");
        videoView.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new CameraUtils is made on each resume. The preview surface is attached only when the
        // hardware check passes.
        cameraUtils = new CameraUtils(this);
        // Check if the device has a camera
        if (cameraUtils.checkCameraHardware()) {
            cameraUtils.setCameraSurfaceHolder(surfaceView);
        }
        // Nothing to match when the activity was started without data
        if (entityList == null || entityList.isEmpty()) {
            return;
        }
        // Each resume with data picks a new random match and restarts its video.
        startMatch();
        initUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped only when still playing, and the loading animation is stopped so it
        // does not keep running.
        if (videoView != null && videoView.isPlaying()){
            videoView.stopPlayback();
        }
        if (anim != null) {
            anim.stop();
        }
    }

    @Override
    public void callVideoSuccess(CallVoiceVideoEntity entity) {
        // The returned entity is not read. A dialog is shown with the video-call title, slogan and
        // image.
        DownloadUtils.createDownloadDialog(this, getResources().getString(R.string.video_call),
                getResources().getString(R.string.video_slogan), R.mipmap.video_img);
    }

    @Override
    public void onVipError(String msg) {
        DialogUtils.createDialog(this, new DialogUtils.OnClickListListener() {

            @Override
            public void onClickListListener(int position, CommodityEntity commodityEntity) {
                // The chosen product's id and market price are logged as a "vip" choice before the
                // payment screen opens with type 1.
                LogPresenter.getInstance().log(MatchResultActivity.this, "chooseProduct",
                        commodityEntity.getId(), "vip", commodityEntity.getMarketPrice() + "");
                PayDialogActivity.jumpPayDialogActivity(MatchResultActivity.this, 1,
                        commodityEntity);
                // Called right after starting the payment screen, so that screen enters from the
                // top while this one fades out.
                overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });
    }

    @Override
    public void onBalanceError(String msg) {
        DialogUtils.createDiamondDialog(getContext(), new DialogUtils.OnClickListListener() {
            @Override
            public void onClickListListener(int position,
                                            CommodityEntity commodityEntity) {
                // The diamond path opens the payment screen with type 2 and, unlike the VIP path,
                // logs nothing.
                PayDialogActivity.jumpPayDialogActivity(getContext(), 2, commodityEntity);
                overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });
    }


}
