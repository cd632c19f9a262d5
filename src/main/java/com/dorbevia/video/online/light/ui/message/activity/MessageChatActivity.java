/*
 * Runs a one-to-one chat screen for the contact passed in the launch intent. It builds the message
 * list, emoji grid and optional question-and-answer panel, then wires their listeners. Outgoing
 * text, emoji, voice, image, call and answer messages are first inserted into the local store
 * through OneChatManager, then sent by the presenter with the row id. The list is reloaded on a
 * worker thread and delivered to the UI through the handler whenever a send succeeds or a matching
 * UpdateMessageEvent arrives. Sending text, voice, emoji and images depends on VIP status; without
 * it the user is sent to a purchase dialog.
 */
package com.dorbevia.video.online.light.ui.message.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torletor.mall.gift.activity.GiftListActivity;
import com.torletor.mall.imitationdiamond.activiy.ImitationDiamondActivity;
import com.torletor.mall.pay.activity.PayDialogActivity;
import com.dorbevia.imlib.data.ContactManager;
import com.dorbevia.imlib.data.OneChatManager;
import com.dorbevia.imlib.entity.Contact;
import com.dorbevia.imlib.entity.MessageType;
import com.dorbevia.imlib.entity.event.UpdateMessageEvent;
import com.dorbevia.lib.base.BaseActivity;
import com.dorbevia.lib.entity.CommodityEntity;
import com.dorbevia.lib.entity.FaceEntity;
import com.dorbevia.lib.listener.IPermissionListener;
import com.dorbevia.lib.log.LogPresenter;
import com.dorbevia.lib.utils.DialogUtils;
import com.dorbevia.lib.utils.DownloadUtils;
import com.dorbevia.lib.utils.FinalUtils;
import com.dorbevia.lib.utils.EventUtils;
import com.dorbevia.lib.utils.GsonUtil;
import com.dorbevia.lib.utils.L;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.lib.utils.TypefaceUtils;
import com.dorbevia.lib.utils.UserIdentityUtils;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.mediapicker.PickerActivity;
import com.dorbevia.mediapicker.entity.Media;
import com.dorbevia.mediapicker.entity.ResultImgEntity;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.factory.MessageFactory;
import com.dorbevia.video.online.light.ui.contact.entity.CallVoiceVideoEntity;
import com.dorbevia.video.online.light.ui.dll.VideoDllActivity;
import com.dorbevia.video.online.light.ui.dll.VoiceDllActivity;
import com.dorbevia.video.online.light.ui.homepage.activity.OtherHomePageActivity;
import com.dorbevia.video.online.light.ui.message.adapter.FaceAdapter;
import com.dorbevia.video.online.light.ui.message.adapter.MessageChatAdapter;
import com.dorbevia.video.online.light.ui.message.adapter.QAAdapter;
import com.dorbevia.video.online.light.ui.message.contract.MessageChatContract;
import com.dorbevia.video.online.light.ui.message.entity.ExtraLink;
import com.dorbevia.video.online.light.ui.message.entity.QAEntity;
import com.dorbevia.video.online.light.ui.message.entity.SendMessageEntity;
import com.dorbevia.video.online.light.ui.message.presenter.MessageChatPresenter;
import com.dorbevia.video.online.light.utils.ChatFaceUtils;
import com.dorbevia.video.online.light.utils.KeyboardUtil;
import com.dorbevia.video.online.light.view.progressbar.VoiceProgressBar;
import com.dorbevia.video.online.light.view.sendvoiceview.SendVoiceView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageChatActivity extends BaseActivity<MessageChatPresenter> implements MessageChatContract.View {

    /**
     * Puts the contact under the "data" key, which init reads back with getSerializableExtra and
     * casts to Contact.
     */
    public static void jumpMessageChatActivity(Context context, Contact contact) {
        Intent intent = new Intent(context, MessageChatActivity.class);
        intent.putExtra("data", contact);
        context.startActivity(intent);
    }


    @BindView(R.id.return_btn)
    ImageView returnBtn;
    @BindView(R.id.title_tv)
    CommonTextView titleTv;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.input_layout)
    ConstraintLayout inputLayout;
    @BindView(R.id.message_et)
    EditText messageEt;
    @BindView(R.id.send_message_btn)
    ImageView sendMessageBtn;
    @BindView(R.id.follow_btn)
    ImageView followBtn;
    @BindView(R.id.controller_layout)
    LinearLayout controllerLayout;
    @BindView(R.id.send_video_call_btn)
    FrameLayout sendVideoCallBtn;
    @BindView(R.id.send_voice_btn)
    FrameLayout sendVoiceBtn;
    @BindView(R.id.send_face_btn)
    FrameLayout sendFaceBtn;
    @BindView(R.id.send_voice_call_btn)
    FrameLayout sendVoiceCallBtn;
    @BindView(R.id.send_video_call_img)
    ImageView sendVideoCallImg;
    @BindView(R.id.send_voice_img)
    ImageView sendVoiceImg;
    @BindView(R.id.send_face_img)
    ImageView sendFaceImg;
    @BindView(R.id.send_voice_call_img)
    ImageView sendVoiceCallImg;
    @BindView(R.id.send_gift_btn)
    FrameLayout sendGiftBtn;
    @BindView(R.id.send_gift_img)
    ImageView sendGiftImg;
    @BindView(R.id.gift_seat)
    View giftSeat;
    @BindView(R.id.face_recycler)
    RecyclerView faceRecycler;
    @BindView(R.id.send_voice_layout)
    ConstraintLayout sendVoiceLayout;
    @BindView(R.id.voice_view)
    SendVoiceView voiceView;
    @BindView(R.id.send_img_btn)
    FrameLayout sendImgBtn;
    @BindView(R.id.send_img_img)
    ImageView sendImgImg;
    /**
     * Shared by initChatRecycler and the scroll runnable, which scrolls through it to the last
     * adapter position.
     */
    private LinearLayoutManager chatRecyclerLayoutManager;
    private MessageChatAdapter messageChatAdapter;
    /**
     * True while the voice-record panel is open and false while the emoji grid flag below is for
     * faces; hideVoiceAndFace clears both, and onBackPressed and the list's touch listener read
     * them.
     */
    private boolean isShowVoice = false;
    private boolean isShowFace = false;
    private List<FaceEntity> facesList;
    private FaceAdapter faceAdapter;
    /**
     * Updated only by the soft-keyboard listener in initListener; hideVoiceAndFace hides the
     * keyboard only while this is true.
     */
    private boolean isShowKeyBoard;
    @BindView(R.id.qa_issue_tv)
    CommonTextView qaIssueTv;
    @BindView(R.id.qa_answer_recycler)
    RecyclerView qaAnswerRecycler;
    @BindView(R.id.qa_answer_layout)
    LinearLayout qaAnswerLayout;
    /**
     * Answer texts parsed from the contact's extra JSON; the item position clicked in the answer
     * list indexes into this list.
     */
    private List<String> qaAnswers;
    private QAEntity qaEntity;
    private QAAdapter qaAnswerAdapter;
    /**
     * Null when the intent had no "data" extra; most screen paths return early in that case, and
     * initUI finishes the activity.
     */
    private Contact contact;

    @Override
    protected int getLayoutId() {
        // Registers updateContent for UpdateMessageEvent; BaseActivity unregisters in onDestroy.
        setUseEventBus();
        return R.layout.activity_message_chat;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // Read before any init step, because initUI and initQARecycler both depend on it.
        this.contact = (Contact) getIntent().getSerializableExtra("data");

        if (contact != null) {
            // Logs a customer-service analytics event for the service account and a per-user chat
            // event for any other contact.
            if (contact.getOtherId() == FinalUtils.CUSTOM_SERVICE_USER_ID) {
                EventUtils.setCustomerServiceEvent(this);
            } else {
                EventUtils.setMessageChatEvent(this, contact.getOtherId());
            }
        }

        // Order matters: initFaceRecycler and initChatRecycler create faceAdapter and
        // messageChatAdapter, and initQARecycler may create qaAnswerAdapter. initListener then
        // attaches listeners to all of them, so calling it earlier would dereference null
        // adapters.
        initUI();
        initChatRecycler();
        initFaceRecycler();
        initQARecycler();
        initListener();
    }

    @Override
    protected void loadData() {

        // Without a contact, openChat still runs with 0, and no history is loaded. Customer
        // service (id 1) has no follow button, so its follow state is not asked for.
        if (contact != null) {
            updateMessage();
            presenter.openChat(contact.getOtherId());
            if (contact.getOtherId() != FinalUtils.CUSTOM_SERVICE_USER_ID) {
                presenter.getFollowStatus(contact.getOtherId());
            }
        } else {
            presenter.openChat(0L);
        }

    }

    /**
     * One Butterknife handler for every bottom-bar and header button; for the customer-service
     * contact, most of these buttons never reach here because initUI gives them a touch listener
     * that consumes every touch.
     */
    @OnClick({R.id.return_btn, R.id.follow_btn, R.id.send_img_btn, R.id.send_message_btn, R.id.send_gift_btn, R.id.send_voice_call_btn, R.id.send_video_call_btn, R.id.send_face_btn, R.id.send_voice_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                finish();
                break;
            case R.id.follow_btn:
                if (contact != null) {
                    presenter.follow(contact.getOtherId());
                }
                break;
            case R.id.send_message_btn:
                // Text is allowed for VIP users or when the other id is 1; everyone else gets the
                // VIP purchase dialog.
                if (SpUtils.getVipStatus() || contact.getOtherId() == 1) {
                    sendMessage();
                } else {
                    onVipError(getString(R.string.vip_content));
                }
                break;
            case R.id.send_voice_btn:
                // Both storage and recording permissions must be granted before the VIP check
                // runs; a denial is silently ignored.
                requestPermisssion(new IPermissionListener() {
                    @Override
                    public void onGranted() {
                        if (SpUtils.getVipStatus()) {
                            sendVoice();
                        } else {
                            onVipError(getString(R.string.vip_content));
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {

                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                break;
            case R.id.send_img_btn:
                if (contact != null) {
                    // Same rule as text: images need VIP unless the other id is 1, and nothing
                    // happens at all when the contact is null.
                    if (!SpUtils.getVipStatus() && contact.getOtherId() != 1) {
                        onVipError(getString(R.string.vip_content));
                    } else {
                        sendImg();
                    }

                }
                break;
            case R.id.send_face_btn:
                // Opening the emoji panel requires VIP; the grid's item click later sends without
                // a second check.
                if (SpUtils.getVipStatus()) {
                    sendFace();
                } else {
                    onVipError(getString(R.string.vip_content));
                }
                break;
            case R.id.send_voice_call_btn:
                sendVoiceCall();
                break;
            case R.id.send_video_call_btn:
                sendVideoCall();
                break;
            case R.id.send_gift_btn:
                sendGift();
                break;
            default:
                break;

        }
    }


    /**
     * Reloads only for messages in this conversation, in either direction. With myId 5 and otherId
     * 9, events 9→5 and 5→9 refresh the list, but 9→7 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateContent(UpdateMessageEvent messageEvent) {
        if (contact == null) {
            return;
        }

        if ((messageEvent.to == contact.getMyId() && messageEvent.from == contact.getOtherId()) ||
                (messageEvent.from == contact.getMyId() && messageEvent.to == contact.getOtherId())) {
            updateMessage();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open voice or emoji panel and hides the keyboard; only a second
        // press leaves the screen.
        if (isShowVoice || isShowFace) {
            hideVoiceAndFace(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSuccessSendMessage(SendMessageEntity result) {
        L.i(MessageChatActivity.class, "send message success");
        updateMessage();
    }

    @Override
    public void answerQASuccess() {
        L.i(MessageChatActivity.class, "answer qa success");
        // Status 1 is saved so that a later open no longer matches the unanswered status 2 checked
        // in initQARecycler, and the answer panel stays hidden.
        contact.setChatStatus(1);
        ContactManager.updateContact(contact);
    }

    @Override
    public void callVideoSuccess(CallVoiceVideoEntity result) {
        L.i(MessageChatActivity.class, "video call success");
        DownloadUtils.createDownloadDialog(getContext(), getResources().getString(R.string.video_call),
                getResources().getString(R.string.video_slogan), R.mipmap.video_img);

    }

    @Override
    public void callVoiceSuccess(CallVoiceVideoEntity result) {
        L.i(MessageChatActivity.class, "voice call success");
        DownloadUtils.createDownloadDialog(getContext(), getResources().getString(R.string.voice_call),
                getResources().getString(R.string.voice_slogan), R.mipmap.voice_img);
    }

    @Override
    public void onVipError(String message) {
        L.i(MessageChatActivity.class, "your don't is vip");
        DialogUtils.createDialog(this, new DialogUtils.OnClickListListener() {
            @Override
            public void onClickListListener(int position, CommodityEntity commodityEntity) {
                LogPresenter.getInstance().log(MessageChatActivity.this, "chooseProduct", commodityEntity.getId(), "vip", commodityEntity.getMarketPrice() + "");
                PayDialogActivity.jumpPayDialogActivity(MessageChatActivity.this, 1, commodityEntity);
                MessageChatActivity.this.overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });
    }

    @Override
    public void onBalanceError(String message) {
        L.i(MessageChatActivity.class, "your balance is insufficient");
        // The right-hand button opens the diamond purchase screen; both buttons dismiss the shared
        // dialog.
        DialogUtils.createDialog(this, getString(R.string.balance_title), message, getString(R.string.recharge), getString(R.string.think_about), new DialogUtils.OnClickListener() {
            @Override
            public void onRightClick() {
                ImitationDiamondActivity.jumpImitationDiamondActivity(MessageChatActivity.this);
                DialogUtils.dismiss();
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's result is handled here.
        if (resultCode == PickerActivity.RESULT_CODE && requestCode == PickerActivity.REQUEST_CODE) {
            // Returns without sending if nothing was selected. Otherwise only the first selected
            // media path is used.
            ResultImgEntity resultImgEntity = data.getParcelableExtra("select_result");
            if (resultImgEntity == null || resultImgEntity.getSelects() == null || resultImgEntity.getSelects().isEmpty()) {
                L.i(MessageChatActivity.class, "resultImgEntity is null object");
                return;
            }
            L.i(MessageChatActivity.class, resultImgEntity.toString());
            ArrayList<Media> medias = resultImgEntity.getSelects();
            L.e(MessageChatActivity.class, "select  =  " + String.valueOf(medias));
            // The local row is written before the upload, and its id goes to the presenter
            // together with the path.
            String imgPath = medias.get(0).path;
            long id = OneChatManager.insert(MessageFactory.createSendImageMessage(contact.getOtherId(), imgPath));
            // The picker's private flag chooses between the PRIVATE_PHOTO and IMAGE message codes;
            // the path and row are the same either way.
            if (resultImgEntity.isPrivateImg()) {
                presenter.sendImage(imgPath, contact.getOtherId(), MessageType.PRIVATE_PHOTO.getCode(), id);
            } else {
                presenter.sendImage(imgPath, contact.getOtherId(), MessageType.IMAGE.getCode(), id);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The second call clears all pending callbacks and messages, including undelivered list
        // reloads and scroll posts.
        handler.removeCallbacks(runnable);
        handler.removeCallbacksAndMessages(null);
        if (contact != null) {
            // Leaving the chat resets this conversation's unread count to 0. It also adds the
            // contact to the contact store if missing, so a chat opened from elsewhere appears in
            // the list.
            ContactManager.updateUnreadNum(contact.getOtherId(), contact.getMyId(), 0);
            if (!ContactManager.isHaveContact(contact.getOtherId(), contact.getMyId())) {
                ContactManager.insert(contact);
            }
        }

    }

    @Override
    public void updateMessage() {
        if (contact == null) {
            return;
        }
        L.i(MessageChatActivity.class, "开始查聊天记录------------------ ");
        L.i(MessageChatActivity.class, "OtherId  =  " + contact.getOtherId() + "    myId   =   " + contact.getMyId());
        new Thread(() -> {
            List<com.dorbevia.imlib.entity.Message> list = OneChatManager.queryAll(contact.getOtherId(), contact.getMyId());
            for (com.dorbevia.imlib.entity.Message message : list) {
                L.i(MessageChatActivity.class, message.toString());
            }
            // Sent with what = 1, but handleMessage does not check what; any message it receives
            // is treated as a message list.
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.obj = list;
            handler.sendMessage(msg);
        }).start();

    }

    @Override
    public void followSuccess() {
        followBtn.setVisibility(View.GONE);
        showFollowSuccess();
    }

    public void showFollowSuccess() {
        Toast toast = new Toast(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_toast_follow, null);
        toast.setView(view);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 100);
        toast.show();
    }

    @Override
    public void followStatus(boolean needFollow) {
        // True shows the follow button; false hides it, and the visibility check skips a redundant
        // set when it is already GONE.
        if (needFollow) {
            followBtn.setVisibility(View.VISIBLE);
        } else {
            if (followBtn.getVisibility() != View.GONE) {
                followBtn.setVisibility(View.GONE);
            }

        }

    }

    private void sendGift() {
        hideVoiceAndFace(true);
        if (contact == null) {
            return;
        }
        GiftListActivity.jumpGiftListActivity(this, contact.getOtherId(), contact.getIcon(), contact.getNick());
    }

    private void sendVoiceCall() {
        hideVoiceAndFace(true);

        // Non-VIP users are sent to the voice upsell screen instead of calling. VIP users get a
        // local call record row, whose id goes with the call request.
        if (!UserIdentityUtils.isVip()) {
            VoiceDllActivity.launch(this, MessageFactory.createGoDll(contact.getIcon(), contact.getNick()), 1);
        } else {
            long id = OneChatManager.insert(MessageFactory.createCall(contact.getOtherId(), MessageType.VOICE_CALL.getCode(), getResources().getString(R.string.voice_call)));
            presenter.goCallVideoVoice(contact.getOtherId(), FinalUtils.CALL_VOICE, id);
        }
    }

    private void sendVideoCall() {
        hideVoiceAndFace(true);

        if (!UserIdentityUtils.isVip()) {
            VideoDllActivity.launch(this, MessageFactory.createGoDll(contact.getIcon(), contact.getNick()), 1);
        } else {
            long id = OneChatManager.insert(MessageFactory.createCall(contact.getOtherId(), MessageType.VIDEO_CALL.getCode(), getResources().getString(R.string.video_call)));
            presenter.goCallVideoVoice(contact.getOtherId(), FinalUtils.CALL_VIDEO, id);
        }
    }


    private void sendImg() {
        L.i(MessageChatActivity.class, "========");
        hideVoiceAndFace(true);
        PickerActivity.jumpPickerActivity(this, false);
    }

    private void sendFace() {
        hideVoiceAndFace(true);
        // Queues a scroll to the newest message, since opening the panel shrinks the visible list
        // area.
        scrollRecyclerToBottom();
        isShowFace = true;
        faceRecycler.setVisibility(View.VISIBLE);
    }

    private void sendVoice() {
        hideVoiceAndFace(true);
        scrollRecyclerToBottom();
        isShowVoice = true;
        sendVoiceLayout.setVisibility(View.VISIBLE);
    }

    private void sendMessage() {
        String content = messageEt.getText().toString();
        // The presenter decides whether the text may be sent. The field is cleared only when it
        // passes, so rejected text stays for editing.
        if (MessageChatActivity.this.presenter.checkoutMessage(content)) {
            long id = OneChatManager.insert(MessageFactory.createSendTextMessage(contact.getOtherId(), content));
            presenter.sendMessage(contact.getOtherId(), content, id);
            messageEt.setText("");
        }
    }

    /**
     * Closes whichever panel is open and resets its flag. needKeyBoard is false only from the
     * keyboard-shown listener, so that panels close while the keyboard that just opened stays up.
     */
    private void hideVoiceAndFace(boolean needKeyBoard) {
        if (sendVoiceLayout.getVisibility() == View.VISIBLE) {
            sendVoiceLayout.setVisibility(View.GONE);
            isShowVoice = false;
        }
        if (faceRecycler.getVisibility() == View.VISIBLE) {
            faceRecycler.setVisibility(View.GONE);
            isShowFace = false;
        }
        L.i(MessageChatActivity.class, "keyboard status is : " + isShowKeyBoard);
        if (isShowKeyBoard && needKeyBoard) {
            KeyboardUtil.hideKeyboard(this);
        }
    }

    /**
     * Scrolls to the last item, position itemCount - 1, with a zero offset so the newest message
     * is at the top of its slot.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            chatRecyclerLayoutManager.scrollToPositionWithOffset(messageChatAdapter.getItemCount() - 1, 0);
        }
    };

    private void scrollRecyclerToBottom() {
        // Deferred by 150 ms on the shared handler. Repeated calls each queue another run of the
        // same runnable, and onDestroy removes them.
        handler.postDelayed(runnable, 150);
    }

    private void initUI() {
        if (contact == null) {
            showErrorMsg(getResources().getString(R.string.illegal_operation));
            finish();
            return;
        }
        L.i(MessageChatActivity.class, "contact is :  " + contact.toString());
        titleTv.setText(contact.getNick());
        // Message types above 10000 and line-notification chats are read-only: the whole input bar
        // is hidden.
        if (contact.getMsgType() > 10000 || contact.getMsgType() == MessageType.NOTIFY_LINE_MSG.getCode()) {
            inputLayout.setVisibility(View.GONE);
        }
        TypefaceUtils.setMedium(this, messageEt);

        returnBtn.setVisibility(View.VISIBLE);
        // For the customer-service account, voice, emoji, voice call, video call and gift are
        // disabled: their icons switch to the greyed set, and the consuming touch listener stops
        // clicks from firing. Text and image stay usable.
        if (contact.getOtherId() == FinalUtils.CUSTOM_SERVICE_USER_ID) {
            sendVoiceBtn.setOnTouchListener(onTouchListener);
            sendFaceBtn.setOnTouchListener(onTouchListener);
            sendVoiceCallBtn.setOnTouchListener(onTouchListener);
            sendVideoCallBtn.setOnTouchListener(onTouchListener);
            sendGiftBtn.setOnTouchListener(onTouchListener);
            sendVoiceImg.setImageResource(R.drawable.un_voice_icon);
            sendFaceImg.setImageResource(R.drawable.un_face_icon);
            sendVoiceCallImg.setImageResource(R.drawable.un_voice_call_icon);
            sendVideoCallImg.setImageResource(R.drawable.un_video_call_icon);
            sendGiftImg.setImageResource(R.drawable.un_gift_icon);
            followBtn.setVisibility(View.GONE);
        }

        TypefaceUtils.setMedium(this, messageEt);

    }

    /**
     * Returning true consumes every touch, so the view never performs its click and the
     * Butterknife handler is not reached.
     */
    private View.OnTouchListener onTouchListener = (view, motionEvent) -> true;

    private void initListener() {
        // When the keyboard appears, open panels are closed without re-hiding the keyboard, and
        // the list is scrolled to the newest message.
        KeyboardUtil.addOnSoftKeyBoardVisibleListener(this, (isShowKeyBoard, keyboardHeight) -> {
            this.isShowKeyBoard = isShowKeyBoard;
            if (isShowKeyBoard) {
                hideVoiceAndFace(false);
                scrollRecyclerToBottom();
            }
        });
        messageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs before the edit applies, so it reflects the old text; afterTextChanged
                // below sets the icon from the new text, and that setting is the one left in
                // place.
                if (messageEt.getText().length() == 0) {
                    sendMessageBtn.setImageResource(R.drawable.un_send_message_icon);
                } else {
                    sendMessageBtn.setImageResource(R.drawable.send_message_icon);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (messageEt.getText().length() == 0) {
                    sendMessageBtn.setImageResource(R.drawable.un_send_message_icon);
                } else {
                    sendMessageBtn.setImageResource(R.drawable.send_message_icon);
                }
            }
        });

        // An emoji tap sends its character as an ordinary text message, with the same
        // insert-then-send order as typed text.
        faceAdapter.setOnItemClickListener((adapter, view, position) -> {
            String character = facesList.get(position).getCharacter();
            long id = OneChatManager.insert(MessageFactory.createSendTextMessage(contact.getOtherId(), character));
            presenter.sendMessage(contact.getOtherId(), character, id);
            L.i(MessageChatActivity.class, "click position is : " + position);
        });
        if (qaAnswerAdapter != null) {
            qaAnswerAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The answer panel is swapped back for the input bar before the null check, so a
                // tap always restores normal input even if the question data is missing.
                inputLayout.setVisibility(View.VISIBLE);
                qaAnswerLayout.setVisibility(View.GONE);
                if (qaAnswers == null || qaEntity == null) {
                    return;
                }
                // The tapped position selects both the answer text stored locally and the index
                // sent to the presenter. For example, position 2 stores qaAnswers.get(2) and sends
                // 2 with the question type.
                long id = OneChatManager.insert(MessageFactory.createAnswerQA(contact.getOtherId(), qaAnswers.get(position)));
                presenter.answerQA(contact.getOtherId(), position, qaEntity.getType(), id);
                LogPresenter.getInstance().log(this, "answerQa", (byte) position);
                updateMessage();
            });
        }

        // Touching the list closes panels and the keyboard. Returning false lets the RecyclerView
        // still scroll and handle item touches.
        recycler.setOnTouchListener((view, motionEvent) -> {
            if (isShowFace || isShowKeyBoard || isShowVoice) {
                hideVoiceAndFace(true);
            }
            return false;
        });
        messageChatAdapter.setOnItemClickListener(new MessageChatAdapter.OnItemClickListener() {
            @Override
            public void onClickVoiceItem(VoiceProgressBar voice, String url) {
                requestPermisssion(new IPermissionListener() {
                    @Override
                    public void onGranted() {
                        voice.startVoice(url);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {

                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
            }

            @Override
            public void onClickHeadIcon(long userId) {
                OtherHomePageActivity.jumpOtherHomePageActivity(MessageChatActivity.this, userId);
            }

            @Override
            public void onClickPictureItem(View view, String url) {

            }

            @Override
            public void onClickPrivatePictureItem(View view, String url, boolean isApply, com.dorbevia.imlib.entity.Message message) {

            }

            // Call items in the history act as redial buttons. Non-VIP users go to the upsell
            // screen and return before any refresh. VIP users get a new call row, which
            // updateMessage then loads.
            @Override
            public void onClickVoiceVideoCall(long otherId, int status) {
                if (status == MessageType.VOICE_CALL.getCode()) {
                    if (!UserIdentityUtils.isVip()) {
                        VoiceDllActivity.launch(MessageChatActivity.this, MessageFactory.createGoDll(contact.getIcon(), contact.getNick()), 1);
                        return;
                    } else {
                        long id = OneChatManager.insert(MessageFactory.createCall(contact.getOtherId(), MessageType.VOICE_CALL.getCode(), getString(R.string.voice_call)));
                        presenter.goCallVideoVoice(contact.getOtherId(), FinalUtils.CALL_VOICE, id);
                    }
                } else if (status == MessageType.VIDEO_CALL.getCode()) {
                    if (!UserIdentityUtils.isVip()) {
                        VideoDllActivity.launch(MessageChatActivity.this, MessageFactory.createGoDll(contact.getIcon(), contact.getNick()), 1);
                        return;
                    } else {
                        long id = OneChatManager.insert(MessageFactory.createCall(contact.getOtherId(), MessageType.VIDEO_CALL.getCode(), getString(R.string.video_call)));
                        presenter.goCallVideoVoice(contact.getOtherId(), FinalUtils.CALL_VIDEO, id);
                    }
                }
                updateMessage();
            }

            @Override
            public void onClickLink(long otherId, ExtraLink link) {
                // Only the "otherSpace" link kind is handled; it logs an interaction event and
                // opens the linked user's home page.
                if (link.link.equals("otherSpace")) {
                    LogPresenter.getInstance().log(MessageChatActivity.this, "interaction");
                    OtherHomePageActivity.jumpOtherHomePageActivity(MessageChatActivity.this, link.userId);
                }
            }
        });

        voiceView.setAudioFinishRecorderListener(new SendVoiceView.AudioFinishRecorderListener() {
            // Starts false, so a first onCompleteUI(false) returns at once; only changes in
            // recording state restyle the panel and voice view.
            private boolean lastStatus;

            @Override
            public void onFinish(float seconds, String filePath) {
                L.i(MessageChatActivity.class, "second is : " + seconds + ", filePath is : " + filePath);
                long id = OneChatManager.insert(MessageFactory.createSendVoiceMessage(contact.getOtherId(), filePath, (int) seconds));
                presenter.sendVoice(filePath, contact.getOtherId(), (int) seconds, id);
            }

            @Override
            public void onCompleteUI(boolean isRecorder) {
                // Filters repeated callbacks with the same state. For example, true, true, false
                // restyles twice: once on the first true and once on false.
                if (isRecorder == this.lastStatus) {
                    return;
                }
                L.i(MessageChatActivity.class, "status is : " + isRecorder);
                //如果正在录音，改变ui
                if (isRecorder) {
                    sendVoiceLayout.setBackground(getResources().getDrawable(R.drawable.ff_to_6c_shape));
                } else {
                    sendVoiceLayout.setBackground(getResources().getDrawable(R.drawable.ff2f_shape));
                }
                voiceView.changeVoiceView(isRecorder);
                lastStatus = isRecorder;

            }
        });

    }

    private void initFaceRecycler() {
        // Four emoji per row; facesList holds the same entries the adapter shows, so a click
        // position maps straight to a face.
        faceRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        facesList = ChatFaceUtils.getFacesList();
        faceAdapter = new FaceAdapter(facesList);
        faceRecycler.setAdapter(faceAdapter);
    }

    private void initChatRecycler() {
        chatRecyclerLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(chatRecyclerLayoutManager);
        // Starts with no data. Rows arrive only through the handler after updateMessage finishes
        // its query.
        messageChatAdapter = new MessageChatAdapter(null);
        recycler.setAdapter(messageChatAdapter);
    }

    private void initQARecycler() {
        if (contact == null) {
            return;
        }

        //如果是问答聊天类型，且处于未答题状态
        if (contact.getMsgType() == MessageType.QA.getCode() && contact.getChatStatus() == 2) {
            inputLayout.setVisibility(View.GONE);
            qaAnswerLayout.setVisibility(View.VISIBLE);
            qaAnswerRecycler.setLayoutManager(new LinearLayoutManager(this));
            //取出extral
            try {
                // Any exception while parsing or reading the entity is caught, including a null
                // result dereferenced on the next line. The screen then falls back to the normal
                // input bar.
                qaEntity = GsonUtil.GsonToBean(contact.getExtra(), QAEntity.class);
                qaIssueTv.setText(qaEntity.getQ());
                qaAnswers = qaEntity.getA();
                qaAnswerAdapter = new QAAdapter(qaAnswers);
                qaAnswerRecycler.setAdapter(qaAnswerAdapter);
            } catch (Exception e) {
                L.e(MessageChatActivity.class, e.getMessage());
                inputLayout.setVisibility(View.VISIBLE);
                qaAnswerLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Receives each queried list on the main thread, from updateMessage's worker thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            List<com.dorbevia.imlib.entity.Message> list = (List<com.dorbevia.imlib.entity.Message>) msg.obj;
            // An empty query result leaves the adapter untouched and does not scroll. A non-empty
            // list is passed to addData, followed by a deferred scroll to the bottom.
            if (messageChatAdapter != null && !list.isEmpty()) {
                messageChatAdapter.addData(list);
                scrollRecyclerToBottom();
            }
        }
    };


}
