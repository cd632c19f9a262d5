/*
 * Shows an incoming video call screen with the caller's avatar and name, and plays a ring while
 * the screen is in front. The source extra, read as 1 when missing, picks the mode. For 1 or 3 the
 * answer button is hidden and a product dialog opens after one second. Any other value rings with
 * a 30 second timeout and logs the ring, and in that mode the answer button opens the same dialog.
 * A chosen product opens PayDialogActivity, and a VIP payment, a close event or a hangup from the
 * same caller finishes the screen. On destroy it removes the pending delayed task, stops the ring
 * and, for source 2, stores a video hangup message.
 */
package com.dorbevia.video.online.light.ui.dll;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torletor.mall.pay.activity.PayDialogActivity;
import com.torletor.mall.pay.entity.CloseActivityEvent;
import com.torletor.mall.pay.entity.VDPayVipSuccessEvent;
import com.dorbevia.imlib.data.OneChatManager;
import com.dorbevia.imlib.entity.Message;
import com.dorbevia.imlib.entity.MessageType;
import com.dorbevia.imlib.entity.event.CallHangupEvent;
import com.dorbevia.lib.base.BaseActivity;
import com.dorbevia.lib.entity.CommodityEntity;
import com.dorbevia.lib.log.LogPresenter;
import com.dorbevia.lib.utils.DialogUtils;
import com.dorbevia.lib.utils.EventUtils;
import com.dorbevia.lib.utils.FrescoUtils;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.factory.MessageFactory;
import com.dorbevia.video.online.light.utils.SoundPoolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class VideoDllActivity extends BaseActivity {

    /**
     * Caller message from the intent; its sender, icon and nickname drive the screen, the hangup
     * match and the stored hangup.
     */
    private Message message;
    @BindView(R.id.iv_video_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.tv_video_name)
    CommonTextView tvName;
    @BindView(R.id.btn_video_answer)
    LinearLayout llAnswer;
    @BindView(R.id.btn_video_cancel)
    LinearLayout llCancel;
    private static final int PERMISSION_REQ_VIDEO = 0x01;

    private Handler handler = new Handler();
    /**
     * Delayed task posted in init; init always replaces this default, and onDestroy removes
     * whichever one is set.
     */
    private Runnable runnable = () -> finish();

    /**
     * isPay is stored as the source extra that is read throughout; see init for how its values are
     * handled.
     */
    public static void launch(Context context, Message message, int isPay) {
        Intent intent = new Intent(context, VideoDllActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("source", isPay);
        // CallService starts the ring screen from the application context when no screen is open.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Lets the window dismiss a non-secure keyguard, so the ring screen can show over the lock
        // screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // Enables EventBus for this screen so the @Subscribe methods below receive events;
        // onDestroy unregisters it.
        setUseEventBus();
        return R.layout.activity_video_dll;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        message = (Message) getIntent().getSerializableExtra("message");
        // A missing extra reads as 1. For example, source 2 takes this branch and rings, while
        // source 3 takes the else branch.
        if (getIntent().getIntExtra("source", 1) != 1 && getIntent().getIntExtra("source", 1) != 3) {
            runnable = this::finish;
            // Finishes the screen after 30 seconds if nothing else has closed it first.
            handler.postDelayed(runnable, 30 * 1000);
            // Reports the ring for the caller id and logs it with 2, where the voice screen logs
            // 1.
            EventUtils.setVideoDllEvent(getApplicationContext(), message.getFrom());
            LogPresenter.getInstance().log(this, "alertBell", 2);
        } else {
            // In this mode there is no ringing to answer: the product dialog opens after one
            // second.
            runnable = () -> DialogUtils.createDialog(VideoDllActivity.this, new DialogUtils.OnClickListListener() {
                @Override
                public void onClickListListener(int position, CommodityEntity commodityBean) {
                    LogPresenter.getInstance().log(VideoDllActivity.this, "chooseProduct", commodityBean.getId(), "vip", commodityBean.getMarketPrice() + "");
                    // Source 3 uses the overload with an extra argument of 1, and source 1 uses
                    // the shorter one.
                    if (getIntent().getIntExtra("source", 1) == 3) {
                        PayDialogActivity.jumpPayDialogActivity(VideoDllActivity.this, 1, 1, commodityBean);
                    } else {
                        PayDialogActivity.jumpPayDialogActivity(VideoDllActivity.this, 1, commodityBean);
                    }
                    overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
                }

                @Override
                public void onCancelClick() {
                    // Cancelling the dialog also ends the call screen.
                    DialogUtils.dismiss();
                    finish();
                }
            });
            handler.postDelayed(runnable, 1000);
            // No answer button in this mode; only cancel remains.
            llAnswer.setVisibility(View.GONE);
        }
        // Asks for the microphone and the camera on each start when either one is missing.
        methodRequiresTwoPermission();
        FrescoUtils.showCirclePic(this, message.getIcon(), ivAvatar);
        tvName.setText(message.getNickname());
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.btn_video_answer, R.id.btn_video_cancel})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_video_answer:
                // Answering opens the product dialog rather than a call, and the chosen product
                // goes to PayDialogActivity by the same source 3 test as in init.
                DialogUtils.createDialog(VideoDllActivity.this, new DialogUtils.OnClickListListener() {
                    @Override
                    public void onClickListListener(int position, CommodityEntity commodityBean) {
                        LogPresenter.getInstance().log(VideoDllActivity.this, "chooseProduct", commodityBean.getId(), "vip", commodityBean.getMarketPrice() + "");
                        if (getIntent().getIntExtra("source", 1) == 3) {
                            PayDialogActivity.jumpPayDialogActivity(VideoDllActivity.this, 1, 1, commodityBean);
                        } else {
                            PayDialogActivity.jumpPayDialogActivity(VideoDllActivity.this, 1, commodityBean);
                        }
                        overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
                    }

                    @Override
                    public void onCancelClick() {
                        DialogUtils.dismiss();
                        finish();
                    }
                });
                break;
            case R.id.btn_video_cancel:
                // Cancel only finishes here; the source 2 hangup message is stored in onDestroy.
                finish();
                break;
            default:
                break;
        }
    }


    @AfterPermissionGranted(PERMISSION_REQ_VIDEO)
    private void methodRequiresTwoPermission() {
        String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.get_the_video),
                    PERMISSION_REQ_VIDEO, perms);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payVipSuccess(VDPayVipSuccessEvent event) {
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pausing, for example when PayDialogActivity comes to the front, stops the ring, and
        // onResume starts it again.
        SoundPoolUtil.getInstance(getApplicationContext()).stopPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        playRing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removes the pending finish or dialog task so it cannot run after the screen is
            // destroyed.
            handler.removeCallbacks(runnable);
        }
        // For source 2 this stores the hangup on every destroy, whether it comes from cancel,
        // timeout, payment or a hangup event.
        if (getIntent().getIntExtra("source", 1) == 2) {
            OneChatManager.insert(MessageFactory.createCall(message.getFrom(), MessageType.VIDEO_HANGUP.getCode(),
                    getString(R.string.hangup)));
        }
        SoundPoolUtil.getInstance(getApplicationContext()).stopPlay();
        LogPresenter.getInstance().destroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(CloseActivityEvent closeActivityEvent) {
        finish();
    }

    /**
     * The caller hung up: the ring for that caller stops.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callHangup(CallHangupEvent event) {
        // Only a hangup from this screen's own caller closes it; hangups from other senders are
        // ignored.
        if (event.message.getFrom() == message.getFrom()) {
            finish();
        }
    }

    private void playRing() {
        SoundPoolUtil.getInstance(getApplicationContext()).playRingSound();
    }
}
