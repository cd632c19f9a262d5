/*
 * Shows an incoming voice call screen with the caller's avatar and name, and rings while the
 * screen is in front. With the source extra at 1, or missing, the answer button is hidden and a
 * product dialog opens after one second. Any other value rings for up to 30 seconds and logs the
 * ring, and in that mode the answer button opens the same dialog. A chosen product opens
 * PayDialogActivity. Cancel stores a voice hangup message for source 2 before finishing. A VIP
 * payment, a close event or a hangup from the same caller also finishes the screen, and onDestroy
 * removes the delayed task and stops the ring.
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

public class VoiceDllActivity extends BaseActivity {

    private Message message;
    @BindView(R.id.iv_voice_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.tv_voice_name)
    CommonTextView tvName;
    @BindView(R.id.btn_voice_answer)
    LinearLayout llAnswer;
    @BindView(R.id.btn_voice_cancel)
    LinearLayout llCancel;
    /**
     * Request code that links the permission result to requestVoicePermisstion.
     */
    private static final int PERMISSION_REQ_VOICE = 0x02;

    private Handler handler = new Handler();
    /**
     * Null until init sets either the dialog task or the finish task; onDestroy removes it.
     */
    private Runnable runnable;

    /**
     * isPay is stored as the source extra that init, cancelAction and the click handler read.
     */
    public static void launch(Context context, Message message, int isPay) {
        Intent intent = new Intent(context, VoiceDllActivity.class);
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
        // Lets the window dismiss a non-secure keyguard, so the screen can appear over the lock
        // screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // Turns on EventBus for this screen so the @Subscribe handlers get events; onDestroy
        // unregisters it.
        setUseEventBus();
        return R.layout.activity_voice_dll;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        message = (Message) getIntent().getSerializableExtra("message");
        // Unlike the video screen, only source 1, or a missing extra, takes the dialog branch;
        // source 3 rings here.
        if (getIntent().getIntExtra("source", 1) == 1) {
            runnable = () -> DialogUtils.createDialog(VoiceDllActivity.this, new DialogUtils.OnClickListListener() {
                @Override
                public void onClickListListener(int position, CommodityEntity commodityBean) {
                    LogPresenter.getInstance().log(VoiceDllActivity.this, "chooseProduct", commodityBean.getId(), "vip", commodityBean.getMarketPrice() + "");
                    // Every source uses the shorter overload here.
                    PayDialogActivity.jumpPayDialogActivity(VoiceDllActivity.this, 1, commodityBean);
                    overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
                }

                @Override
                public void onCancelClick() {
                    DialogUtils.dismiss();
                    finish();
                }
            });
            handler.postDelayed(runnable, 1000);
            // Hides answering, so only cancel stays on screen.
            llAnswer.setVisibility(View.GONE);
        } else {
            runnable = this::finish;
            // Ends the screen after 30 seconds if it is still open.
            handler.postDelayed(runnable, 30 * 1000);
            // Reports the ring for the caller id; the log value 1 marks voice, where the video
            // screen uses 2.
            EventUtils.setVoiceDllEvent(getApplicationContext(), message.getFrom());
            LogPresenter.getInstance().log(this, "alertBell", 1);
        }
        // Asks for the microphone only, with no camera request.
        requestVoicePermisstion();
        FrescoUtils.showCirclePic(this, message.getIcon(), ivAvatar);
        tvName.setText(message.getNickname());
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.btn_voice_answer, R.id.btn_voice_cancel})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_voice_answer:
                // Answering opens the product dialog, not a call.
                DialogUtils.createDialog(VoiceDllActivity.this, new DialogUtils.OnClickListListener() {
                    @Override
                    public void onClickListListener(int position, CommodityEntity commodityBean) {
                        LogPresenter.getInstance().log(VoiceDllActivity.this, "chooseProduct", commodityBean.getId(), "vip", commodityBean.getMarketPrice() + "");
                        PayDialogActivity.jumpPayDialogActivity(VoiceDllActivity.this, 1, commodityBean);
                        overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
                    }

                    @Override
                    public void onCancelClick() {
                        DialogUtils.dismiss();
                        finish();
                    }
                });
                break;
            case R.id.btn_voice_cancel:
                cancelAction();
                break;
            default:
                break;
        }
    }

    private void cancelAction() {
        // Only source 2 stores a hangup, and only through cancel, not on a timeout or another
        // finish; a failed insert is ignored so the screen still closes.
        if (getIntent().getIntExtra("source", 1) == 2) {
            try {
                OneChatManager.insert(MessageFactory.createCall(message.getFrom(), MessageType.VOICE_HANGUP.getCode(),
                        getString(R.string.hangup)));
            } catch (Exception e) {

            }

        }
        finish();
    }

    @AfterPermissionGranted(PERMISSION_REQ_VOICE)
    private void requestVoicePermisstion() {
        String[] perms = {Manifest.permission.RECORD_AUDIO};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.get_the_video),
                    PERMISSION_REQ_VOICE, perms);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payVipSuccess(VDPayVipSuccessEvent event) {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, @AfterPermissionGranted would not run requestVoicePermisstion
        // again after a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the ring whenever another screen, such as PayDialogActivity, covers this one;
        // onResume starts it again.
        SoundPoolUtil.getInstance(getApplicationContext()).stopPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        playRing();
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
        // Finishes only for a hangup from this screen's own caller.
        if (event.message.getFrom() == message.getFrom()) {
            finish();
        }
    }

    private void playRing() {
        SoundPoolUtil.getInstance(getApplicationContext()).playRingSound();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops the pending dialog or finish task so it cannot fire after the screen is
            // destroyed.
            handler.removeCallbacks(runnable);
        }
        SoundPoolUtil.getInstance(getApplicationContext()).stopPlay();
        EventBus.getDefault().unregister(this);
        LogPresenter.getInstance().destroy();
    }
}
