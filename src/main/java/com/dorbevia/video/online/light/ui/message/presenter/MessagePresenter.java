/*
 * Handles the chat screen's actions: each send first stores a local Message through
 * OneChatManager, then posts it with a Retrofit service and sets the stored row to SENDED or
 * SEND_FAIL from the RxJava observer callbacks. Results go back to the attached
 * MessageContract.View, so actualView must be called before any method that touches view, and
 * unActualView clears it. Message queries instead run on a plain thread and reach their listeners
 * through EventBus. Server error codes for sends and calls pass through one helper that picks the
 * VIP, balance or plain error callback; call errors can also record a call message first.
 */
package com.dorbevia.video.online.light.ui.message.presenter;

import android.content.res.Resources;

import com.torletor.mall.gift.presenter.VDGiftPresenter;
import com.dorbevia.imlib.data.ContactManager;
import com.dorbevia.imlib.data.OneChatManager;
import com.dorbevia.imlib.entity.Message;
import com.dorbevia.imlib.entity.MessageType;
import com.dorbevia.imlib.entity.event.ChatSendStatus;
import com.dorbevia.lib.base.BaseNoDataObserver;
import com.dorbevia.lib.base.BaseObserver;
import com.dorbevia.lib.http.ChangeThread;
import com.dorbevia.lib.http.RetrofitUtils;
import com.dorbevia.lib.log.LogPresenter;
import com.dorbevia.lib.log.LogService;
import com.dorbevia.lib.log.LogTag;
import com.dorbevia.lib.log.entity.LogEntity;
import com.dorbevia.lib.utils.FinalUtils;
import com.dorbevia.lib.utils.JsonUtils;
import com.dorbevia.lib.utils.L;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.lib.utils.UserIdentityUtils;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.factory.ContactFactory;
import com.dorbevia.video.online.light.factory.MessageFactory;
import com.dorbevia.video.online.light.ui.contact.biz.ContactService;
import com.dorbevia.video.online.light.ui.contact.entity.CallVoiceVideoEntity;
import com.dorbevia.video.online.light.ui.message.biz.MessageService;
import com.dorbevia.video.online.light.ui.message.contract.MessageContract;
import com.dorbevia.video.online.light.ui.message.entity.FollowAndUnFollowRequestEntity;
import com.dorbevia.video.online.light.ui.message.entity.QueryMessageEvent;
import com.dorbevia.video.online.light.ui.message.entity.SendMessageEntity;
import com.dorbevia.video.online.light.utils.UploadUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessagePresenter implements MessageContract.Presenter {

    /**
     * Set by actualView and set back to null by unActualView; every method except queryMessage and
     * logOpenChat reads it.
     */
    private MessageContract.View view;
    /**
     * The three service proxies come from the shared RetrofitUtils instance when the presenter is
     * constructed and are reused for every request.
     */
    private MessageService messageService = RetrofitUtils.getInstance().getService(MessageService.class);
    private LogService logService = RetrofitUtils.getInstance().getService(LogService.class);
    private ContactService contactService = RetrofitUtils.getInstance().getService(ContactService.class);

    @Override
    public void queryMessage(long from, long to) {
        // The local query runs on a new thread so the caller isn't blocked by the store read. The
        // result goes out as a QueryMessageEvent to EventBus subscribers, not to view.
        new Thread(() -> {
            // from and to are passed unchanged to OneChatManager.queryAll; the loop below only
            // logs each row.
            List<Message> list = OneChatManager.queryAll(from, to);
            for (Message m : list) {
                L.i(MessagePresenter.class, m.toString());
            }
            EventBus.getDefault().post(new QueryMessageEvent(list));
        }).start();
    }

    @Override
    public void sendTextOrFaceMessage(long otherId, String msg) {
        // Null or empty text is dropped with no stored row and no callback.
        if (msg == null || msg.isEmpty()) {
            return;
        }
        // Sending is refused only when both checks fail: either the user may send in general, or
        // sending to this otherId is allowed.
        if (!UserIdentityUtils.isSend() && !UserIdentityUtils.isSend(otherId)) {
            view.onVipError(view.getContext().getResources().getString(R.string.vip_content));
            return;
        }
        // The row is inserted before the request and its row id travels as the client message id,
        // so each callback can update exactly this row by messageId.
        Message message = MessageFactory.createSendTextMessage(otherId, msg);
        long messageId = OneChatManager.insert(message);

        messageService.sendMessage(UploadUtils.getSendMessageParts(msg, SpUtils.getUid(), otherId, MessageType.TEXT.getCode(), UploadUtils.getClientMsgIdPart(messageId)))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<SendMessageEntity>() {
                    @Override
                    public void onSuccess(SendMessageEntity entity) {
                        L.e(VDGiftPresenter.class, entity.getClientMsgId());
                        // Text keeps its local content and only the status changes, unlike voice
                        // and image, where the server URL replaces the local path.
                        OneChatManager.updateSendById(messageId, ChatSendStatus.SENDED);
                        view.onSendMessageSuccess(entity);
                    }

                    // The coded overload goes through onSendError's code mapping, while the
                    // string-only overload below just shows the text; both mark the row SEND_FAIL
                    // so it does not stay in its inserted state.
                    @Override
                    public void onError(int code, String msg) {
                        onSendError(code, msg);
                        OneChatManager.updateSendById(messageId, ChatSendStatus.SEND_FAIL);
                    }

                    @Override
                    public void onError(String e) {
                        view.showErrorMsg(e);
                        OneChatManager.updateSendById(messageId, ChatSendStatus.SEND_FAIL);
                    }
                });
    }

    @Override
    public void sendVoiceMessage(long otherId, String voicePath, int voiceSecond) {
        // Only the general isSend() check applies here; unlike text, there is no per-recipient
        // check with otherId.
        if (!UserIdentityUtils.isSend()) {
            view.onVipError(view.getContext().getResources().getString(R.string.vip_content));
            return;
        }
        Message message = MessageFactory.createSendVoiceMessage(otherId, voicePath, voiceSecond);
        long messageId = OneChatManager.insert(message);

        // The duration part is voiceSecond scaled by 1000. For example, a voiceSecond of 5 is sent as
        // 5000.
        messageService.sendVoice(UploadUtils.getSendMessageParts(voicePath, SpUtils.getUid(), otherId, MessageType.VOICE.getCode(), UploadUtils.getDurationPart(voiceSecond * 1000), UploadUtils.getClientMsgIdPart(messageId)))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<SendMessageEntity>() {
                    @Override
                    public void onSuccess(SendMessageEntity entity) {
                        // The stored row is read back by id and its msg, which held the local
                        // voicePath, is replaced with the uploaded URL before the status is set
                        // and the row saved in one update.
                        Message sentMessage = OneChatManager.queryByRowId(messageId);
                        sentMessage.setMsg(entity.getUrl());
                        sentMessage.setSend(ChatSendStatus.SENDED);
                        OneChatManager.update(sentMessage);
                        view.onSendMessageSuccess(entity);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        onSendError(code, msg);
                        OneChatManager.updateSendById(messageId, ChatSendStatus.SEND_FAIL);
                    }

                    @Override
                    public void onError(String e) {
                        view.showErrorMsg(e);
                        OneChatManager.updateSendById(messageId, ChatSendStatus.SEND_FAIL);
                    }
                });
    }

    @Override
    public void sendImageMessage(long otherId, String imagePath, boolean isPrivate) {
        // No send-permission check is done here. The image type is 13 when isPrivate is set and
        // 11 otherwise.
        Message message = MessageFactory.createSendImageMessage(otherId, imagePath);
        long messageId = OneChatManager.insert(message);
        messageService.sendImage(UploadUtils.getSendMessageParts(imagePath, SpUtils.getUid(), otherId, isPrivate ? MessageType.PRIVATE_PHOTO.getCode() : MessageType.IMAGE.getCode(), UploadUtils.getClientMsgIdPart(messageId)))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<SendMessageEntity>() {
                    @Override
                    public void onSuccess(SendMessageEntity entity) {
                        L.i(VDGiftPresenter.class, entity.getClientMsgId());
                        // As with voice, the local imagePath in the stored row is swapped for the
                        // server URL together with the SENDED status.
                        Message sentMessage = OneChatManager.queryByRowId(messageId);
                        sentMessage.setMsg(entity.getUrl());
                        sentMessage.setSend(ChatSendStatus.SENDED);
                        OneChatManager.update(sentMessage);
                        view.onSendMessageSuccess(entity);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        onSendError(code, msg);
                        OneChatManager.updateSendById(messageId, ChatSendStatus.SEND_FAIL);
                    }

                    @Override
                    public void onError(String e) {
                        OneChatManager.updateSendById(messageId, ChatSendStatus.SEND_FAIL);
                        view.showErrorMsg(e);
                    }
                });
    }

    @Override
    public void answerQA(long otherId, int answerIndex, int type, String answerMessage) {
        // The loading indicator is dismissed in onSuccess below.
        view.showLoading();
        // The cast keeps only the low 8 bits of answerIndex, so values outside -128..127 wrap. For
        // example, 200 is logged as -56.
        LogPresenter.getInstance().log(view.getContext(), "answerQa", (byte) answerIndex);
        // The answer text is stored only locally; the server call gets otherId, type and
        // answerIndex but not answerMessage.
        Message message = MessageFactory.createAnswerQA(otherId, answerMessage);
        long answerQAMessageId = OneChatManager.insert(message);
        messageService.answerQA(otherId, type, answerIndex)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        view.dismissLoading();
                        OneChatManager.updateSendById(answerQAMessageId, ChatSendStatus.SENDED);
                        view.onAnswerQASuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.showErrorMsg(msg);
                        OneChatManager.updateSendById(answerQAMessageId, ChatSendStatus.SEND_FAIL);
                    }

                    @Override
                    public void onError(String e) {
                        OneChatManager.updateSendById(answerQAMessageId, ChatSendStatus.SEND_FAIL);
                        view.showErrorMsg(e);
                    }
                });
    }

    @Override
    public void callVideoOrVoice(long userId, int type, String callNickName, String callAvatar) {
        // Calls need isCall(), checked before showLoading so a refusal shows no loading indicator.
        if (!UserIdentityUtils.isCall()) {
            view.onVipError(view.getContext().getResources().getString(R.string.vip_content));
            return;
        }
        view.showLoading();
        // A contact row for the callee under the current uid is created from the passed nickname
        // and avatar only when none exists, so repeated calls add no duplicates. Its last two
        // arguments are fixed at 0 and an empty string.
        if (!ContactManager.isHaveContact(userId, SpUtils.getUid())) {
            ContactManager.insert(ContactFactory.createContact(userId, callNickName, callAvatar, 0, ""));
        }
        // Only CALL_VOICE means voice. Any other value is treated as video, both here and in the success
        // callback.
        MessageType messageType = type == FinalUtils.CALL_VOICE ? MessageType.VOICE_CALL : MessageType.VIDEO_CALL;
        Resources resources = view.getContext().getResources();
        Message message = MessageFactory.createCall(userId, messageType.getCode(), type == FinalUtils.CALL_VOICE ? resources.getString(R.string.voice_call) : resources.getString(R.string.video_call));
        // The row id is not kept, so this call message's status is never updated afterwards.
        OneChatManager.insert(message);
        // The third argument to callVideoVoice is always 0.
        contactService.callVideoVoice(userId, type, 0)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<CallVoiceVideoEntity>() {
                    @Override
                    public void onSuccess(CallVoiceVideoEntity entity) {
                        view.dismissLoading();
                        if (type == FinalUtils.CALL_VOICE) {
                            view.onCallVoiceSuccess(entity);
                        } else {
                            view.onCallVideoSuccess(entity);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // onSendError shows the error (VIP, balance or the message itself), so this
                        // only ends the loading.
                        view.dismissLoading();
                        // onCallError may store a second call message holding the server text
                        // before it maps the code.
                        onCallError(code, msg, userId, type);
                    }

                    @Override
                    public void onError(String e) {
                        // This overload shows the text only; it neither dismisses the loading nor
                        // records a call message.
                        view.showErrorMsg(e);
                    }
                });
    }

    @Override
    public void logOpenChat(long userId) {
        // Chats with these three users are only logged locally and never sent.
        if (userId == FinalUtils.SYSTEM_USER_ID || userId == FinalUtils.CUSTOM_SERVICE_USER_ID || userId == FinalUtils.INTERACTION_USER_ID) {
            L.i(MessagePresenter.class, "this event don't update");
        } else {
            // The user id goes into the log Extra as a string. There is no bindLifecycle here, and
            // the callbacks only log and never touch view.
            logService.log(JsonUtils.entity2Json(new LogEntity("openChat", new LogEntity.Extra(userId + ""))))
                    .compose(ChangeThread.changeThread())
                    .subscribe(new BaseNoDataObserver() {
                        @Override
                        public void onSuccess() {
                            L.i(LogService.class, "Buried point success");
                        }

                        @Override
                        public void onError(int code, String msg) {
                            L.i(LogService.class, "Buried point error. " + "errorCode" + "  =  " + code + "," + "errorMsg" + "  =  " + msg);
                        }

                        @Override
                        public void onError(String e) {
                            L.i(LogService.class, "Buried point error. " + "errorMsg" + "  =  " + e);
                        }
                    });
        }
    }

    @Override
    public void follow(long userId) {
        // userId is sent both as its own argument and inside the JSON body, and the body always
        // carries the fixed value 1.
        messageService.followAndUnFollow(userId, JsonUtils.entity2Json(new FollowAndUnFollowRequestEntity(userId, 1)))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        view.onFollowSuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.showErrorMsg(msg);
                    }

                    @Override
                    public void onError(String e) {
                        view.showErrorMsg(e);
                    }
                });
    }

    @Override
    public void getFollowStatus(long userId) {
        messageService.getFollowStatus(userId)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean entity) {
                        // The Boolean from the server is passed to the view unchanged.
                        view.onFollowStatusSuccess(entity);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.showErrorMsg(msg);
                    }

                    @Override
                    public void onError(String e) {
                        view.showErrorMsg(e);
                    }
                });
    }

    @Override
    public void actualView(MessageContract.View v) {
        // The presenter holds just this one view, and the callbacks of requests started later
        // report to it.
        view = v;
    }

    @Override
    public void unActualView() {
        // After this, no method may be called until actualView attaches a view again.
        view = null;
    }

    /**
     * Maps server error codes to view callbacks: 500105 shows the VIP error, 500103 logs a PAY
     * event and shows the balance error, and anything else shows the message as-is.
     */
    private void onSendError(int code, String msg) {
        if (code == 500105) {
            view.onVipError(msg);
        } else if (code == 500103) {
            // The PAY log uses the application context rather than the view's own context.
            LogPresenter.getInstance().log(view.getContext().getApplicationContext(), LogTag.PAY, LogTag.PAY_DIAMOND);
            view.onBalanceError(msg);
        } else {
            view.showErrorMsg(msg);
        }
    }

    /**
     * For codes 500129 and 500128 the server's msg becomes the text of a new call message for
     * userId, typed voice or video by the same rule as callVideoOrVoice; every code then goes
     * through onSendError. For example, code 500128 on a voice call stores a VOICE_CALL message
     * with msg, then shows msg through showErrorMsg, since it is neither 500105 nor 500103.
     */
    private void onCallError(int code, String msg, long userId, int type) {
        if (code == 500129 || code == 500128) {
            Message message = MessageFactory.createCall(userId, type == FinalUtils.CALL_VOICE ? MessageType.VOICE_CALL.getCode() : MessageType.VIDEO_CALL.getCode(), msg);
            OneChatManager.insert(message);
        }
        onSendError(code, msg);
    }

}
