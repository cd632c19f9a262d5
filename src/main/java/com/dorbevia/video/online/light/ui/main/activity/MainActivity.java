/*
 * Hosts the main tabbed screen: one content container swapped between four fragments, with tab
 * icons and an unread-message badge. On load it starts the call service, creates the chat
 * notification channel, connects to RongCloud, uploads the FCM token and asks the presenter for
 * prices. A chain of first-run dialogs then runs in order: permissions, then report, then the
 * recommendation list, then the auto-reply prompt. Each step starts from the previous one's
 * callback and is gated by flags kept through SpUtils. EventBus events refresh the badge and clear
 * notifications, and onResume returns to the splash screen when the token is empty.
 */
package com.dorbevia.video.online.light.ui.main.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbevia.imlib.data.ContactManager;
import com.dorbevia.imlib.entity.event.UpdateContactEvent;
import com.dorbevia.imlib.rongcloud.RongProxy;
import com.dorbevia.imlib.utils.IMUtil;
import com.dorbevia.lib.base.BaseActivity;
import com.dorbevia.lib.entity.PermissionEntity;
import com.dorbevia.lib.listener.IPermissionListener;
import com.dorbevia.lib.utils.DialogUtils;
import com.dorbevia.lib.utils.EventUtils;
import com.dorbevia.lib.utils.FinalUtils;
import com.dorbevia.lib.utils.L;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.app.DorbeViaApp;
import com.dorbevia.video.online.light.event.ClearNotificationEvent;
import com.dorbevia.video.online.light.inter.OnRecommendDIalogListener;
import com.dorbevia.video.online.light.service.CallService;
import com.dorbevia.video.online.light.ui.contact.fragment.ContactFragment;
import com.dorbevia.video.online.light.ui.main.contract.MainContract;
import com.dorbevia.video.online.light.ui.main.presenter.MainPresenter;
import com.dorbevia.video.online.light.ui.match.entity.MatchEntity;
import com.dorbevia.video.online.light.ui.match.fragment.MatchFragment;
import com.dorbevia.video.online.light.ui.me.fragment.MeFragment;
import com.dorbevia.video.online.light.ui.recommed.fragment.HomeRecommendFragment;
import com.dorbevia.video.online.light.ui.setting.MsgManagerActivity;
import com.dorbevia.video.online.light.ui.splash.acitivity.SplashActivity;
import com.dorbevia.video.online.light.utils.ConnectRongHandler;
import com.dorbevia.video.online.light.utils.NotificationUtils;
import com.dorbevia.video.online.light.view.MessageDialog;
import com.dorbevia.video.online.light.view.RecommendDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {
    @BindView(R.id.content_layout)
    FrameLayout contentLayout;
    @BindView(R.id.tab_chat_btn)
    LinearLayout tabChatBtn;
    @BindView(R.id.tab_recommend_btn)
    LinearLayout tabRecommendBtn;
    @BindView(R.id.tab_me_btn)
    LinearLayout tabMeBtn;
    @BindView(R.id.tab_fate_btn)
    LinearLayout tabFateBtn;
    @BindView(R.id.tab_chat_img)
    ImageView ivTabChat;
    @BindView(R.id.tab_fate_img)
    ImageView ivTabFate;
    @BindView(R.id.tab_me_img)
    ImageView ivTabMe;
    @BindView(R.id.tab_recommend_img)
    ImageView ivTabRecommend;

    @BindView(R.id.main_message_count_tv)
    CommonTextView mainMessageCountTv;
    /**
     * Time of the last toasted back press in milliseconds. Starting at 0 makes the first press
     * always show the toast, because the difference exceeds 2000.
     */
    private long exitTime = 0;
    /**
     * Set only when onRecommendDialogSuccess gets a non-empty list; read by showRecommendDialog
     * and getRecommendIds.
     */
    private List<MatchEntity> recommendList;

    public static void launch(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Enables EventBus for this activity, which the two @Subscribe handlers below rely on.
        setUseEventBus();
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A fresh start shows tab 0 (recommend). When restoring from saved state, changeTab is
        // skipped, so no fragment or icon is reset here.
        if (savedInstanceState == null) {
            changeTab(0);
        }

        // The fate tab is visible only for male users with the luck flag on; otherwise it is GONE
        // and its button cannot be clicked.
        tabFateBtn.setVisibility((SpUtils.getSex() == FinalUtils.MAN && SpUtils.getShowLuck()) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void loadData() {
        // initPermissionDialog starts the first-run dialog chain that ends with the auto-reply
        // prompt.
        EventUtils.setMainEvent(this);
        startCallService();
        initNoticeChannel();
        initMessageDialog();
        EventUtils.disableFBLogs();
        connectRong();
        setMessageCount();
        pushFcmToken();
        initPermissionDialog();
        presenter.getPrice();
    }

    private void initMessageDialog() {
        MessageDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit. For example, a press at t=10000 shows the toast and
        // stores 10000; a second press at t=11500 gives 1500, so the activity finishes. A second
        // press at t=12500 instead gives 2500 and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.exit_procedure_again), Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            // not super: BaseActivity would ask for a second double back
            finish();
        }
    }

    @OnClick({R.id.tab_recommend_btn, R.id.tab_fate_btn, R.id.tab_me_btn, R.id.tab_chat_btn})
    public void onViewClicked(View view) {
        // Maps the buttons to changeTab positions: recommend 0, fate 1, chat 2, me 3.
        switch (view.getId()) {
            case R.id.tab_recommend_btn:
                changeTab(0);
                break;
            case R.id.tab_chat_btn:
                changeTab(2);
                break;
            case R.id.tab_me_btn:
                changeTab(3);
                break;
            case R.id.tab_fate_btn:
                changeTab(1);
                break;
        }
    }

    /**
     * Each position swaps the fragment in content_layout and sets exactly one icon to its pressed
     * drawable. The chat tab (2) is the only one that turns the notification-dialog flag off. Any
     * other position does nothing.
     */
    public void changeTab(int position) {
        switch (position) {
            case 0:
                SpUtils.setShowNotificationDialog(true);
                setCreateView(R.id.content_layout, HomeRecommendFragment.class);
                ivTabRecommend.setImageResource(R.drawable.icon_tab_recommend_press);
                ivTabFate.setImageResource(R.drawable.icon_tab_fate_normal);
                ivTabChat.setImageResource(R.drawable.icon_tab_chat_normal);
                ivTabMe.setImageResource(R.drawable.icon_tab_me_normal);
                break;
            case 1:
                SpUtils.setShowNotificationDialog(true);
                setCreateView(R.id.content_layout, MatchFragment.class);
                ivTabRecommend.setImageResource(R.drawable.icon_tab_recommend_normal);
                ivTabFate.setImageResource(R.drawable.icon_tab_fate_press);
                ivTabChat.setImageResource(R.drawable.icon_tab_chat_normal);
                ivTabMe.setImageResource(R.drawable.icon_tab_me_normal);
                break;
            case 2:
                SpUtils.setShowNotificationDialog(false);
                setCreateView(R.id.content_layout, ContactFragment.class);
                ivTabRecommend.setImageResource(R.drawable.icon_tab_recommend_normal);
                ivTabFate.setImageResource(R.drawable.icon_tab_fate_normal);
                ivTabChat.setImageResource(R.drawable.icon_tab_chat_press);
                ivTabMe.setImageResource(R.drawable.icon_tab_me_normal);
                break;
            case 3:
                SpUtils.setShowNotificationDialog(true);
                setCreateView(R.id.content_layout, MeFragment.class);
                ivTabRecommend.setImageResource(R.drawable.icon_tab_recommend_normal);
                ivTabFate.setImageResource(R.drawable.icon_tab_fate_normal);
                ivTabChat.setImageResource(R.drawable.icon_tab_chat_normal);
                ivTabMe.setImageResource(R.drawable.icon_tab_me_press);
                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUnreadNum(UpdateContactEvent event) {
        setMessageCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearNotification(ClearNotificationEvent event) {
        L.i(MainActivity.class, "当前状态  =  " + DorbeViaApp.isAppForeground);
        NotificationUtils.clearNotification(this);
    }

    /**
     * Badge rule: 0 hides it, 1 to 99 shows the number, and above 99 shows "99+". For example, 5
     * shows "5" and 150 shows "99+".
     */
    private void setMessageCount() {
        int count = ContactManager.queryUnreadNum(SpUtils.getUid());
        if (count != 0) {
            mainMessageCountTv.setVisibility(View.VISIBLE);
            if (count > 99) {
                mainMessageCountTv.setText("99+");
            } else {
                mainMessageCountTv.setText("" + count);
            }
        } else {
            mainMessageCountTv.setVisibility(View.GONE);
        }
    }

    private void connectRong() {
        // The Rong SDK is initialised only when IMUtil.isCurrentApp is true, but connect is always
        // attempted with the stored "rctoken", read with "" as its default.
        if (IMUtil.isCurrentApp(getApplicationContext()))
            RongProxy.initRong(getApplicationContext(), DorbeViaApp.spUtils.getRongKey());
        ConnectRongHandler.connect((String) SpUtils.getInstance(this).get("rctoken", ""));
    }

    private void pushFcmToken() {
        presenter.pushFcmToken(DorbeViaApp.spUtils.getFcmToken());
    }

    private void initPermissionDialog() {
        L.e(MainActivity.class, "DorbeViaApp.spUtils.getPermissions():" + DorbeViaApp.spUtils.getPermissions());
        // If permissions were never confirmed, the permission dialog comes first, and its send
        // callback records them and continues; otherwise the chain continues at once. Either way,
        // the next step is the report dialog if its flag is set, else the recommendation request.
        if (!DorbeViaApp.spUtils.getPermissions()) {
            DialogUtils.createDialog(this, new DialogUtils.OnClickPermissionListener() {
                @Override
                public void onClickPermissionListener(RecyclerView.Adapter adapter, PermissionEntity permissionEntity) {
                    L.i(MainActivity.class, "click permission is : " + permissionEntity.toString());
                    // Only entries still NO_AUTHORIZATION trigger a request. The result updates
                    // the entry and refreshes the whole adapter, so ALLOWED and NOT_ALLOWED
                    // entries are not requested again on later clicks.
                    if (permissionEntity.getPermissionStatus() == PermissionEntity.NO_AUTHORIZATION) {
                        requestPermisssion(new IPermissionListener() {
                            @Override
                            public void onGranted() {
                                permissionEntity.setPermissionStatus(PermissionEntity.ALLOWED);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onDenied(List<String> denyPermissions) {
                                permissionEntity.setPermissionStatus(PermissionEntity.NOT_ALLOWED);
                                adapter.notifyDataSetChanged();
                            }
                        }, permissionEntity.getPermission());
                    }
                }

                @Override
                public void onSendListener(List<PermissionEntity> list) {
                    // Recorded as true whatever each permission's result was, so this dialog is
                    // skipped on later loads.
                    DorbeViaApp.spUtils.savePermissions(true);
                    DialogUtils.dismiss();
                    if (SpUtils.getShowReportStatus()) {
                        showMainReport();
                    } else
                        presenter.getRecommendDialog();
                }
            });
        } else {
            if (SpUtils.getShowReportStatus())
                showMainReport();
            else presenter.getRecommendDialog();

        }
    }

    private void showMainReport() {
        DialogUtils.createDialog(this, dialog -> {
            // Closing the report dialog clears its flag so it shows once, then moves on to the
            // recommendation request.
            DorbeViaApp.spUtils.saveShowReportStatus(false);
            DialogUtils.dismiss();
            presenter.getRecommendDialog();
        });
    }


    private void initNoticeChannel() {
        // Notification channels exist only from Android O (API 26), so older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationUtils.createNotificationChannel(getContext(), "chat_channelId", getContext().getResources().getString(R.string.chat_channelname), NotificationManager.IMPORTANCE_HIGH);
        }
    }

    private void startCallService() {
        Intent intent = new Intent(this, CallService.class);
        // From Android O, a background start needs startForegroundService, which requires the
        // service to call startForeground soon after starting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a token cleared while the activity was hidden also sends the
        // user to SplashActivity with "log out" and finishes this activity.
        if (SpUtils.getToken().equals("")) {
            SplashActivity.launch(MainActivity.this, "log out");
            finish();
        }
    }

    public static void reStart(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK with CLEAR_TASK discards the existing task so this activity starts alone in a
        // fresh one; NEW_TASK also allows starting it from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onRecommendDialogSuccess(List<MatchEntity> list) {
        // A null or empty list, or a list already shown once, skips straight to the auto-reply
        // prompt, so every path reaches that prompt.
        if (list == null || list.isEmpty() || DorbeViaApp.spUtils.getIsShowRecommendSayHiList()) {
            onShowMsgAutoReplyDialog();
            return;
        }
        recommendList = list;
        showRecommendDialog();
    }

    private void showRecommendDialog() {
        RecommendDialog recommendDialog = new RecommendDialog(this, recommendList);
        // Submit and cancel both set the shown flag, close the dialog and continue to the
        // auto-reply prompt; only submit sends a say-hi with the joined ids.
        recommendDialog.setOnRecommendDIalogListener(new OnRecommendDIalogListener() {
            @Override
            public void onSubmit() {
                DorbeViaApp.spUtils.setIsShowRecommendSayHiList(true);
                presenter.sendRecommendSayHi(getRecommendIds());
                recommendDialog.dismiss();
                onShowMsgAutoReplyDialog();
            }

            @Override
            public void cancel() {
                DorbeViaApp.spUtils.setIsShowRecommendSayHiList(true);
                recommendDialog.dismiss();
                onShowMsgAutoReplyDialog();
            }
        });
        recommendDialog.show();
    }

    private void onShowMsgAutoReplyDialog() {
        // Shown only when both auto-reply flags are set. Either button clears the dialog flag so
        // it appears at most once, and the right button also opens MsgManagerActivity.
        if (SpUtils.getIsAutoReply2() && SpUtils.getIsAutoReplyDialog()) {
            DialogUtils.createDialog(this, new DialogUtils.OnClickListener() {
                @Override
                public void onRightClick() {
                    DorbeViaApp.spUtils.saveIsAutoReplyDialog(false);
                    MsgManagerActivity.launch(MainActivity.this);
                    DialogUtils.dismiss();
                }

                @Override
                public void onCancelClick() {
                    DorbeViaApp.spUtils.saveIsAutoReplyDialog(false);

                    DialogUtils.dismiss();
                }
            });

        }
    }

    /**
     * Joins user ids with commas and no spaces; for example, users 12, 34 and 56 give "12,34,56".
     * A null or empty list gives "".
     */
    private String getRecommendIds() {
        if (recommendList == null || recommendList.isEmpty()) {
            return "";
        }
        StringBuilder temp = new StringBuilder();
        for (MatchEntity entity : recommendList) {
            if (temp.length() > 0) temp.append(",");
            temp.append(entity.getUserId());
        }
        L.e(MainActivity.class,temp.toString());
        return temp.toString();
    }
}
