/*
 * Shows another user's profile, opened by user id through the "otherId" intent extra. After initId
 * reads the id (finishing when it is 0), the gift grid and interest list are attached to lists the
 * activity owns. loadData then asks the presenter for the profile, and for the gift wall when the
 * viewer is VIP. The presenter answers through the contract callbacks, which fill the views and
 * store otherUserEntity; most button actions wait until that field is set. The voice signature is
 * played from a local copy, downloaded first when missing, while TimeHandler counts seconds up to
 * its length. The "more" popup leads to reporting and to a shield request whose state is flipped
 * after the server confirms.
 */
package com.dorbevia.video.online.light.ui.homepage.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.torletor.mall.pay.activity.PayDialogActivity;
import com.dorbevia.lib.base.BaseActivity;
import com.dorbevia.lib.entity.CommodityEntity;
import com.dorbevia.lib.entity.ImageEntity;
import com.dorbevia.lib.entity.OtherUserEntity;
import com.dorbevia.lib.entity.VoiceSignBean;
import com.dorbevia.lib.listener.IPermissionListener;
import com.dorbevia.lib.log.LogPresenter;
import com.dorbevia.lib.utils.DialogUtils;
import com.dorbevia.lib.utils.DownloadUtils;
import com.dorbevia.lib.utils.EventUtils;
import com.dorbevia.lib.utils.FileUtils;
import com.dorbevia.lib.utils.FinalUtils;
import com.dorbevia.lib.utils.FrescoUtils;
import com.dorbevia.lib.utils.L;
import com.dorbevia.lib.utils.UserIdentityUtils;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.factory.ContactFactory;
import com.dorbevia.video.online.light.ui.contact.entity.CallVoiceVideoEntity;
import com.dorbevia.video.online.light.ui.homepage.adapter.GiftWallAdapter;
import com.dorbevia.video.online.light.ui.homepage.contract.OtherHomePageContract;
import com.dorbevia.video.online.light.ui.homepage.entity.GiftWallEntity;
import com.dorbevia.video.online.light.ui.homepage.presenter.OtherHomePagePresenter;
import com.dorbevia.video.online.light.ui.image.activity.VDShowBigImgActivity;
import com.dorbevia.video.online.light.ui.interest.adapter.InterestsAdapter;
import com.dorbevia.video.online.light.ui.interest.entity.InterestsEntity;
import com.dorbevia.video.online.light.ui.message.activity.MessageChatActivity;
import com.dorbevia.video.online.light.ui.report.Activity.ReportActivity;
import com.dorbevia.video.online.light.utils.FileDownloadUtils;
import com.dorbevia.video.online.light.utils.PlayVoiceUtils;
import com.dorbevia.video.online.light.view.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the contract's View, fed by the presenter, and as the plain click listener for the
 * popup's buttons; ButterKnife-bound screen buttons go to onClickView instead of onClick.
 */
public class OtherHomePageActivity extends BaseActivity<OtherHomePagePresenter> implements OtherHomePageContract.View, View.OnClickListener {

    @BindView(R.id.iv_user_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.iv_user_voice)
    SimpleDraweeView ivVoice;
    @BindView(R.id.iv_user_photo1)
    SimpleDraweeView ivPhoto1;
    @BindView(R.id.iv_user_photo2)
    SimpleDraweeView ivPhoto2;
    @BindView(R.id.iv_user_photo3)
    SimpleDraweeView ivPhoto3;
    @BindView(R.id.iv_user_photo4)
    SimpleDraweeView ivPhoto4;
    @BindView(R.id.iv_user_say_hi)
    SimpleDraweeView ivSayHi;
    @BindView(R.id.tv_user_id)
    CommonTextView tvId;
    @BindView(R.id.tv_user_name)
    CommonTextView tvName;
    @BindView(R.id.tv_user_sign)
    CommonTextView tvSign;
    @BindView(R.id.tv_user_none_photo)
    CommonTextView tvNonePhoto;
    @BindView(R.id.tv_user_say_hi)
    CommonTextView tvSayHi;
    @BindView(R.id.tv_user_languages)
    CommonTextView tvLang;
    @BindView(R.id.tv_user_city)
    CommonTextView tvLocation;
    @BindView(R.id.tv_user_voice_time)
    CommonTextView tvVoiceTime;
    @BindView(R.id.tv_user_constellation)
    CommonTextView tvConstellation;
    @BindView(R.id.tv_user_gift_wall)
    CommonTextView tvGiftWalltitle;
    @BindView(R.id.tv_user_none_interests)
    CommonTextView tvNoneInterest;
    @BindView(R.id.ll_user_photo)
    LinearLayout llPhoto;
    @BindView(R.id.interest_recycler)
    RecyclerView recyclerInterest;
    @BindView(R.id.recycler_view_gift)
    RecyclerView recyclerGift;

    /**
     * Set each time the popup is shown and cleared to null by its dismiss listener.
     */
    private PopupWindow popupWindow;
    /**
     * Read from the "otherId" extra in initId; 0 means the extra is absent and the screen
     * finishes.
     */
    private long userId;
    /**
     * Holds 1 when the loaded profile reports isIfShield and 2 otherwise; it is sent unchanged to
     * presenter.shield and flipped in onShieldSuccess.
     */
    private int shield;
    /**
     * Only 0 and 2 trigger a tap action: 2 opens the chat and 0 sends a hi. For 1, setSayHiUi and
     * onSayHiSuccess only change how the views look.
     */
    private int sayHiStatus;
    private OtherUserEntity otherUserEntity;
    private InterestsAdapter interestAdapter;
    private List<InterestsEntity> interestsEntityList;
    private TimeHandler timeHandler;
    /**
     * Seconds shown during playback; it is reset to 0 on each tap of the voice icon and raised by
     * TimeHandler.
     */
    private int nowTime = 0;
    /**
     * Remote path of the voice signature. It stays null until setVoiceSign receives a non-empty
     * path, and the voice icon is made visible only at that point.
     */
    private String voiceFilePath;
    /**
     * Length of the voice signature; TimeHandler stops counting once nowTime equals it.
     */
    private int voiceTime;
    private GiftWallAdapter mcGiftWallAdapter;
    private List<GiftWallEntity> giftWallEntities;

    /**
     * The extra key must match the one read in initId, and the id must be non-zero or the screen
     * closes straight away.
     */
    public static void jumpOtherHomePageActivity(Context context, long userId) {
        Intent intent = new Intent(context, OtherHomePageActivity.class);
        intent.putExtra("otherId", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_home_page;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initId();
        // Runs after initId, so the event carries the id from the intent.
        EventUtils.setOtherSpaceEvent(getApplicationContext(), userId);
        initGiftWall();
        initInterests();
        // A long press on the name shows the id view, and the runnable posted for 1500 ms hides it
        // again. Returning false leaves the long click unconsumed.
        tvName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                tvId.setVisibility(View.VISIBLE);
                handler.postDelayed(runnable, 1500);
                return false;
            }
        });
    }


    @Override
    protected void loadData() {
        presenter.loadDetailsInformation(userId);
        // The gift wall is requested only for VIP viewers. This class makes its title and grid
        // visible only in onLoadGiftWallSuccess, so other viewers never get them shown from here.
        if (UserIdentityUtils.isVip()) {
            // Turns the long id into its decimal string, for example 42 becomes "42".
            presenter.loadGiftWall("" + userId);
        }
    }

    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * activity; the runnable only hides the id view.
     */
    Handler handler = new Handler();

    Runnable runnable = () -> tvId.setVisibility(View.GONE);

    public void initId() {
        userId = getIntent().getLongExtra("otherId", 0);
        // finish() does not return from init, so the setup that follows still runs with userId 0.
        if (userId == 0) {
            finish();
        }
    }

    public void initGiftWall() {
        giftWallEntities = new ArrayList<>();
        mcGiftWallAdapter = new GiftWallAdapter(giftWallEntities);
        // Four columns. Fixed size tells RecyclerView that adapter changes do not resize the view
        // itself.
        recyclerGift.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerGift.setHasFixedSize(true);
        recyclerGift.setAdapter(mcGiftWallAdapter);
    }

    public void initInterests() {
        interestsEntityList = new ArrayList<>();
        // The adapter shares interestsEntityList, so onDetailsInformationSuccess refills that same
        // list and then notifies the adapter.
        interestAdapter = new InterestsAdapter(this, interestsEntityList, false);
        recyclerInterest.setLayoutManager(new FlowLayoutManager());
        recyclerInterest.setAdapter(interestAdapter);
    }

    /**
     * Actions that read profile data first check otherUserEntity, so they do nothing before the
     * presenter's details callback arrives.
     */
    @OnClick({R.id.btn_user_call_video, R.id.btn_user_call_voice, R.id.btn_user_say_hi, R.id.iv_user_back, R.id.iv_user_more
            , R.id.iv_user_photo1, R.id.iv_user_photo2, R.id.iv_user_photo3, R.id.iv_user_photo4, R.id.iv_user_voice
    })
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_user_voice:
                // Playback starts only when all three permissions are granted; a denial does
                // nothing.
                requestPermisssion(new IPermissionListener() {
                    @Override
                    public void onGranted() {
                        //播放
                        tvVoiceTime.setText("0");
                        nowTime = 0;
                        // The local file name joins the last three '/'-separated parts of the
                        // remote path, so the path needs at least three parts. For example,
                        // "x/ab/cd/v.mp3" becomes "abcdv.mp3" under DorbeVia/VoiceDownload.
                        String[] voiceDownloadPath = voiceFilePath.split("/");

                        //用路径最后三段拼出本地文件名
                        String voiceSignFileName =
                                voiceDownloadPath[voiceDownloadPath.length - 3]
                                        + voiceDownloadPath[voiceDownloadPath.length - 2]
                                        + voiceDownloadPath[voiceDownloadPath.length - 1];

                        FileUtils.createCheetahs();
                        FileUtils.createVoiceDownload();
                        // When a playback is already running, a tap only resets the shown count
                        // and nowTime to 0, and the running TimeHandler goes on counting from
                        // there.
                        if (!PlayVoiceUtils.isPlaying()) {
                            // downloadFile returns the local path only when the file is already
                            // cached. Otherwise it returns null, and playback and counting start
                            // later in the download's completed callback.
                            String path = downloadFile(voiceFilePath, voiceSignFileName);
                            if (path != null && !TextUtils.equals("", path)) {
                                PlayVoiceUtils.play(path);
                                //播放的同时开始计时
                                timeHandler = new TimeHandler();
                                // Starts the one-second loop: each message shows the next second
                                // and posts the following one.
                                timeHandler.sendEmptyMessageDelayed(1, 1000);
                            }
                        }

                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {

                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                break;
            case R.id.btn_user_call_video:
                if (otherUserEntity != null) {
                    // Both call buttons do nothing until the profile has loaded.
                    presenter.call(otherUserEntity.getUserId(), FinalUtils.CALL_VIDEO, otherUserEntity.getNickname(), otherUserEntity.getIcon());
                }
                break;
            case R.id.btn_user_call_voice:
                if (otherUserEntity != null) {
                    presenter.call(otherUserEntity.getUserId(), FinalUtils.CALL_VOICE, otherUserEntity.getNickname(), otherUserEntity.getIcon());
                }
                break;
            case R.id.btn_user_say_hi:
                if (otherUserEntity != null) {
                    // Status 2 opens the chat with a contact built from the profile; status 0 asks
                    // the presenter to send a hi; any other status ignores the tap.
                    if (sayHiStatus == 2) {
                        //跳转到聊天界面
                        MessageChatActivity.jumpMessageChatActivity(this, ContactFactory.createContact(userId, otherUserEntity.getNickname(),
                                otherUserEntity.getIcon(), otherUserEntity.getSex(), ""));
                    } else if (sayHiStatus == 0) {
                        //如果没有打过招呼，说hi
                        presenter.sayHi(userId);
                    }
                }
                break;
            case R.id.iv_user_back:
                finish();
                break;
            case R.id.iv_user_more:
                if (otherUserEntity != null) {
                    showShieldingReportPopup();
                }
                break;
            case R.id.iv_user_photo1:
                // Each photo view maps to a fixed list index from 0 to 3. setPhotos makes visible
                // only as many views as there are photos.
                if (otherUserEntity != null && otherUserEntity.getPhotos() != null) {
                    jumpShowBigImgActivity(otherUserEntity.getPhotos(), 0, 1);
                }
                break;
            case R.id.iv_user_photo2:
                if (otherUserEntity != null && otherUserEntity.getPhotos() != null) {
                    jumpShowBigImgActivity(otherUserEntity.getPhotos(), 1, 1);
                }
                break;
            case R.id.iv_user_photo3:
                if (otherUserEntity != null && otherUserEntity.getPhotos() != null) {
                    jumpShowBigImgActivity(otherUserEntity.getPhotos(), 2, 1);
                }
                break;
            case R.id.iv_user_photo4:
                if (otherUserEntity != null && otherUserEntity.getPhotos() != null) {
                    jumpShowBigImgActivity(otherUserEntity.getPhotos(), 3, 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Forwards the tapped photo list, the start index and the type value, together with the
     * profile's id, nickname, icon and sex. The icon is also logged before the jump.
     */
    private void jumpShowBigImgActivity(ArrayList<ImageEntity> imageEntity, int position, int type) {
        String icon = otherUserEntity.getIcon();
        L.i(OtherHomePageActivity.class, "icon  =  " + icon);
        VDShowBigImgActivity.jumpShowBigImgActivity(getContext(), imageEntity, userId, position, type, 2, otherUserEntity.getNickname(), otherUserEntity.getIcon(), otherUserEntity.getSex());
    }

    @Override
    public void onDetailsInformationSuccess(OtherUserEntity otherUserEntity) {
        // Storing the entity first enables the gated click actions and lets setPhotos read the
        // photo list.
        this.otherUserEntity = otherUserEntity;
        setVoiceSign(otherUserEntity.getVoiceSign());
        if (otherUserEntity.isIfShield()) {
            shield = 1;
        } else {
            shield = 2;
        }

        FrescoUtils.showFilletPic(this, otherUserEntity.getIcon(), ivAvatar, 0);
        setPhotos();
        tvId.setText("" + otherUserEntity.getUserId());
        tvName.setText(otherUserEntity.getNickname());
        // The signature line is shown only for a non-null, non-empty text; otherwise it is removed
        // from the layout.
        if (otherUserEntity.getSign() != null && otherUserEntity.getSign().length() > 0) {
            tvSign.setVisibility(View.VISIBLE);
            tvSign.setText(otherUserEntity.getSign());
        } else {
            tvSign.setVisibility(View.GONE);
        }

        // setSayHiUi also writes the field, so the separate assignment and the call agree.
        sayHiStatus = otherUserEntity.getSayHi();
        setSayHiUi(sayHiStatus);
        // Only null falls back to "Not filled in"; an empty city string is shown as empty.
        tvLocation.setText(otherUserEntity.getCity() == null ? "Not filled in" : otherUserEntity.getCity());
        List<String> langTikas = otherUserEntity.getLangTika();
        if (langTikas != null) {

            // Joins the languages with commas and strips the trailing one. For example ["en","fr"]
            // gives "en,fr," and then "en,fr". An empty list gives "", which skips the substring
            // step.
            StringBuilder stringBuffer = new StringBuilder();
            for (int i = 0; i < langTikas.size(); i++) {
                stringBuffer.append(langTikas.get(i) + ",");
            }
            String langs = stringBuffer.toString();
            if (langs.length() > 0) {
                langs = langs.substring(0, langs.length() - 1);
            }
            tvLang.setText(langs);
        } else {
            tvLang.setText("Not filled in");
        }
        List<String> interests = otherUserEntity.getInterests();
        // Cleared before refilling so that a repeated load does not duplicate tags. When interests
        // is null, the placeholder is shown instead of notifying the adapter.
        interestsEntityList.clear();
        if (interests != null) {
            for (int i = 0; i < interests.size(); i++) {
                InterestsEntity interestsEntity = new InterestsEntity();
                interestsEntity.setType(100);
                interestsEntity.setName(interests.get(i));
                interestsEntityList.add(interestsEntity);
            }
            interestAdapter.notifyDataSetChanged();
            tvNoneInterest.setVisibility(View.GONE);
        } else {
            tvNoneInterest.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Status 1 shows the hi icon when UserIdentityUtils.isSend() is true, and otherwise greys the
     * text button. Status 2 always shows the icon. Status 0 leaves the button as laid out.
     */
    private void setSayHiUi(int sayHiStatus) {
        this.sayHiStatus = sayHiStatus;
        if (sayHiStatus == 1) {
            if (UserIdentityUtils.isSend()) {
                tvSayHi.setVisibility(View.GONE);
                ivSayHi.setVisibility(View.VISIBLE);
            } else {
                tvSayHi.setTextColor(getResources().getColor(R.color.gray_dc));
            }
        } else if (sayHiStatus == 2) {
            tvSayHi.setVisibility(View.GONE);
            ivSayHi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns early when there is no signature or its path is null or empty. In that case
     * voiceFilePath stays null and the voice views keep their layout state, so the icon cannot be
     * tapped.
     */
    public void setVoiceSign(VoiceSignBean voiceSign) {
        if (voiceSign == null) {
            return;
        }
        if (voiceSign.getFilePath() == null || voiceSign.getFilePath().isEmpty()) {
            return;
        }
        voiceFilePath = voiceSign.getFilePath();
        voiceTime = voiceSign.getTime();
        tvVoiceTime.setVisibility(View.VISIBLE);
        ivVoice.setVisibility(View.VISIBLE);
        // Before playback the label shows the full length, for example "15". A tap resets it to
        // "0" and counts up.
        tvVoiceTime.setText("" + voiceTime);
    }

    /**
     * Shows the first N of up to four thumbnails and hides the rest. An empty list hides the row
     * and shows the placeholder. A null list shows the placeholder without touching the row. Sizes
     * above four match no branch, so the views keep their previous state.
     */
    public void setPhotos() {
        if (otherUserEntity != null) {
            List<ImageEntity> photos = otherUserEntity.getPhotos();
            if (photos != null) {
                if (photos.size() == 0) {
                    llPhoto.setVisibility(View.GONE);
                    tvNonePhoto.setVisibility(View.VISIBLE);
                } else if (photos.size() == 1) {
                    FrescoUtils.showFilletPic(this, FinalUtils.getImageUrl(photos.get(0).getImages(), ".200."), ivPhoto1, 5);
                    llPhoto.setVisibility(View.VISIBLE);
                    ivPhoto1.setVisibility(View.VISIBLE);
                    ivPhoto2.setVisibility(View.GONE);
                    ivPhoto3.setVisibility(View.GONE);
                    ivPhoto4.setVisibility(View.GONE);
                    tvNonePhoto.setVisibility(View.GONE);
                } else if (photos.size() == 2) {
                    FrescoUtils.showFilletPic(this, FinalUtils.getImageUrl(photos.get(0).getImages(), ".200."), ivPhoto1, 5);
                    FrescoUtils.showFilletPic(this, FinalUtils.getImageUrl(photos.get(1).getImages(), ".200."), ivPhoto2, 5);
                    llPhoto.setVisibility(View.VISIBLE);
                    ivPhoto1.setVisibility(View.VISIBLE);
                    ivPhoto2.setVisibility(View.VISIBLE);
                    ivPhoto3.setVisibility(View.GONE);
                    ivPhoto4.setVisibility(View.GONE);
                    tvNonePhoto.setVisibility(View.GONE);
                } else if (photos.size() == 3) {
                    FrescoUtils.showFilletPic(this, FinalUtils.getImageUrl(photos.get(0).getImages(), ".200."), ivPhoto1, 5);
                    FrescoUtils.showFilletPic(this, FinalUtils.getImageUrl(photos.get(1).getImages(), ".200."), ivPhoto2, 5);
                    FrescoUtils.showFilletPic(this, FinalUtils.getImageUrl(photos.get(2).getImages(), ".200."), ivPhoto3, 5);
                    llPhoto.setVisibility(View.VISIBLE);
                    ivPhoto1.setVisibility(View.VISIBLE);
                    ivPhoto2.setVisibility(View.VISIBLE);
                    ivPhoto3.setVisibility(View.VISIBLE);
                    ivPhoto4.setVisibility(View.GONE);
                    tvNonePhoto.setVisibility(View.GONE);
                } else if (photos.size() == 4) {
                    FrescoUtils.showFilletPic(this, FinalUtils.getImageUrl(photos.get(0).getImages(), ".200."), ivPhoto1, 5);
                    FrescoUtils.showFilletPic(this, FinalUtils.getImageUrl(photos.get(1).getImages(), ".200."), ivPhoto2, 5);
                    FrescoUtils.showFilletPic(this, FinalUtils.getImageUrl(photos.get(2).getImages(), ".200."), ivPhoto3, 5);
                    FrescoUtils.showFilletPic(this, FinalUtils.getImageUrl(photos.get(3).getImages(), ".200."), ivPhoto4, 5);
                    llPhoto.setVisibility(View.VISIBLE);
                    ivPhoto1.setVisibility(View.VISIBLE);
                    ivPhoto2.setVisibility(View.VISIBLE);
                    ivPhoto3.setVisibility(View.VISIBLE);
                    ivPhoto4.setVisibility(View.VISIBLE);
                    tvNonePhoto.setVisibility(View.GONE);
                }
            } else {
                tvNonePhoto.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showShieldingReportPopup() {
        View popupWindowView = getLayoutInflater().inflate(R.layout.layout_shielding_report_popup, null);
        initShieldingReportPopupView(popupWindowView);

        // Full width and wrap-content height, and not focusable. Together with the background
        // drawable, setOutsideTouchable lets a touch outside the popup dismiss it.
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_date_dialog));
        popupWindow.setClippingEnabled(false);
        // Every dismissal, by button or by an outside touch, restores full window opacity and
        // drops the reference, so a new popup is built on the next tap.
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.alpha = 1.0f;
            getWindow().setAttributes(attributes);
            popupWindow = null;
        });
        // Dims the activity window to 0.6 alpha while the popup is up; the dismiss listener undoes
        // it.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.6f;
        getWindow().setAttributes(attributes);
        popupWindow.showAtLocation(getLayoutInflater().inflate(R.layout.activity_other_home_page, null), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Reached only from the popup's own buttons, so popupWindow is set whenever this runs.
     */
    private void dismissShieldingReportPopup() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * All four buttons send their clicks to this activity's onClick, which dispatches on the view
     * id.
     */
    private void initShieldingReportPopupView(View popupWindowView) {
        FrameLayout unFollow = popupWindowView.findViewById(R.id.un_follow_btn);
        FrameLayout report = popupWindowView.findViewById(R.id.report_btn);
        FrameLayout shielding = popupWindowView.findViewById(R.id.shield_btn);
        CommonTextView right = popupWindowView.findViewById(R.id.right_btn);

        unFollow.setOnClickListener(this);
        report.setOnClickListener(this);
        shielding.setOnClickListener(this);
        right.setOnClickListener(this);
    }

    @Override
    public void onSayHiSuccess() {
        // Mirrors setSayHiUi: with isSend() true the status becomes 2 and the icon replaces the
        // text; otherwise it becomes 1 and the text is greyed.
        if (UserIdentityUtils.isSend()) {
            tvSayHi.setVisibility(View.GONE);
            ivSayHi.setVisibility(View.VISIBLE);
            sayHiStatus = 2;
        } else {
            tvSayHi.setTextColor(getResources().getColor(R.color.gray_dc));
            sayHiStatus = 1;
        }
    }

    @Override
    public void callVideoSuccess(CallVoiceVideoEntity callVoiceVideoEntity) {
        if (otherUserEntity != null) {
            DownloadUtils.createDownloadDialog(getContext(), getResources().getString(R.string.video_call), getResources().getString(R.string.video_slogan), R.mipmap.video_img);
        }
    }

    @Override
    public void callVoiceSuccess(CallVoiceVideoEntity callVoiceVideoEntity) {
        if (otherUserEntity != null) {
            DownloadUtils.createDownloadDialog(getContext(), getResources().getString(R.string.voice_call), getResources().getString(R.string.voice_slogan), R.mipmap.voice_img);
        }
    }

    @Override
    public void onVipError(String error) {
        // The error text is not shown. Picking a product logs a "chooseProduct" event with its id
        // and market price, then opens the payment screen with type 1 and a top-in transition.
        DialogUtils.createDialog(this, new DialogUtils.OnClickListListener() {
            @Override
            public void onClickListListener(int position, CommodityEntity commodityEntity) {
                DialogUtils.dismiss();
                LogPresenter.getInstance().log(OtherHomePageActivity.this, "chooseProduct", commodityEntity.getId(), "vip", "" + commodityEntity.getMarketPrice());
                PayDialogActivity.jumpPayDialogActivity(OtherHomePageActivity.this, 1, commodityEntity);
                overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });
    }

    @Override
    public void onBalanceError(String error) {
        // Same flow as onVipError, but payment type 2 and no product log.
        DialogUtils.createDiamondDialog(getContext(), new DialogUtils.OnClickListListener() {
            @Override
            public void onClickListListener(int position, CommodityEntity commodityEntity) {
                DialogUtils.dismiss();
                PayDialogActivity.jumpPayDialogActivity(getContext(), 2, commodityEntity);
                overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });
    }

    @Override
    public void onShieldSuccess() {
        // Flips 1 to 2 and 2 to 1; any other value becomes 1.
        shield = (shield == 1) ? 2 : 1;
        Toast.makeText(this, "success", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadGiftWallSuccess(List<GiftWallEntity> giftWalls) {
        // A null list leaves the gift wall untouched. An empty list still shows the title over an
        // empty grid.
        if (giftWalls != null) {
            tvGiftWalltitle.setVisibility(View.VISIBLE);
            recyclerGift.setVisibility(View.VISIBLE);
            giftWallEntities.clear();
            giftWallEntities.addAll(giftWalls);
            mcGiftWallAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        // Each popup button dismisses the popup first. Only report and shield do more: report
        // opens the report screen, and shield asks for confirmation.
        switch (v.getId()) {
            case R.id.un_follow_btn:
                dismissShieldingReportPopup();
                break;
            case R.id.report_btn:
                dismissShieldingReportPopup();
                ReportActivity.launch(this, userId);
                break;
            case R.id.shield_btn:
                dismissShieldingReportPopup();
                DialogUtils.createDialog(getContext(), getString(R.string.warning), getString(R.string.join_blacklist), getString(R.string.yes), getString(R.string.no), new DialogUtils.OnClickListener() {
                    @Override
                    public void onRightClick() {
                        L.i("TAG", "当前状态 : " + shield);
                        // Sends the state held before the request; onShieldSuccess flips it only
                        // once the presenter reports success.
                        presenter.shield(userId, shield);
                        DialogUtils.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        DialogUtils.dismiss();
                    }
                });
                break;
            case R.id.right_btn:
                dismissShieldingReportPopup();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The voice signature's counter and playback end with the screen.
        if (timeHandler != null) timeHandler.removeCallbacksAndMessages(null);
        PlayVoiceUtils.stop();
    }

    /**
     * Inner handler that reads and writes the activity's nowTime and voiceTime. For voiceTime 3,
     * the messages at 1, 2 and 3 seconds show 1, 2 and 3, and the message at 4 seconds finds
     * equality and stops the loop.
     */
    class TimeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (nowTime == voiceTime) {
                removeCallbacksAndMessages(null);
            } else {
                nowTime++;
                tvVoiceTime.setText("" + nowTime);
                timeHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    /**
     * Builds the local path under FileUtils.filePackagePath from the relative folder and the file
     * name. An existing file returns that absolute path at once. Otherwise the download starts,
     * null is returned, and completed later plays the file.
     */
    public String downloadFile(String filePath, String voiceFileName) {
        String relativePath = "DorbeVia/VoiceDownload/" + voiceFileName;
        if (FileUtils.isFileExist(relativePath)) {
            return FileUtils.filePackagePath + "/" + relativePath;
        } else {
            FileDownloadUtils.downloadVoice(
                    filePath,
                    FileUtils.filePackagePath + "/" + relativePath,
                    new FileDownloadLargeFileListener() {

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
                            // Plays the path of the finished task and starts a fresh counter from
                            // "0". onGranted has already reset nowTime before calling
                            // downloadFile.
                            PlayVoiceUtils.play(task.getPath());
                            timeHandler = new TimeHandler();
                            tvVoiceTime.setText("0");
                            timeHandler.sendEmptyMessageDelayed(1, 1000);
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            // Shows the failure message; no playback or counting starts in that
                            // case.
                            showErrorMsg(e.getMessage());
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {

                        }
                    }
            );
            return null;
        }
    }
}
