/*
 * Runs the network work for one chat screen: each request method builds a Retrofit call, applies
 * ChangeThread, binds the call to the view's lifecycle and reports to the attached view. Messages
 * being sent already exist as local rows in OneChatManager, and callers pass in their ids; when
 * the reply arrives, the presenter marks each row sent or failed. Voice and image replies also
 * replace the row's text with the returned url. A view must be attached through actualView first,
 * because every request method except openChat dereferences it. Send errors that carry a code
 * share one routing helper, while calls switch on their own codes.
 */
package com.dorbevia.video.online.light.ui.message.presenter;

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
import com.dorbevia.video.online.light.factory.MessageFactory;
import com.dorbevia.video.online.light.ui.contact.biz.ContactService;
import com.dorbevia.video.online.light.ui.contact.entity.CallVoiceVideoEntity;
import com.dorbevia.video.online.light.ui.message.biz.MessageService;
import com.dorbevia.video.online.light.ui.message.contract.MessageChatContract;
import com.dorbevia.video.online.light.ui.message.entity.FollowAndUnFollowRequestEntity;
import com.dorbevia.video.online.light.ui.message.entity.SendMessageEntity;
import com.dorbevia.video.online.light.utils.UploadUtils;

public class MessageChatPresenter implements MessageChatContract.Presenter {
    /**
     * Set by actualView and cleared by unActualView; the Rx callbacks read this field when they
     * fire, not when the request starts.
     */
    private MessageChatContract.View view;

    private MessageService messageService;
    private LogService logService;
    private ContactService contactService;

    /**
     * Each presenter fetches its three service proxies once, from RetrofitUtils.getInstance().
     */
    public MessageChatPresenter() {
        messageService = RetrofitUtils.getInstance().getService(MessageService.class);
        logService = RetrofitUtils.getInstance().getService(LogService.class);
        contactService = RetrofitUtils.getInstance().getService(ContactService.class);
    }

    @Override
    public boolean checkoutMessage(String message) {
        // Whitespace-only text such as "  " passes, since only null and length zero are rejected.
        return message != null && !message.isEmpty();
    }

    @Override
    public void sendMessage(long guestId, String messageText, long messageId) {
        // The parts hold the text, the sender's uid from SpUtils, the guest id, the TEXT type code
        // and a part carrying the local message id, which ties the reply back to the row.
        messageService.sendMessage(UploadUtils.getSendMessageParts(messageText, SpUtils.getUid(), guestId, MessageType.TEXT.getCode(), UploadUtils.getClientMsgIdPart(messageId)))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<SendMessageEntity>() {
                    @Override
                    public void onSuccess(SendMessageEntity message) {
                        // Only the row's send status changes here; a text row keeps its local
                        // text, unlike voice and image replies, which overwrite it with the url.
                        OneChatManager.updateSendById(messageId, ChatSendStatus.SENDED);
                        view.onSuccessSendMessage(message);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // Errors with a code go through the shared routing, so 500103 and 500105
                        // reach their dedicated callbacks instead of a plain message; the row is
                        // then marked failed either way.
                        MessageChatPresenter.this.onError(errorCode, errorMsg);
                        OneChatManager.updateSendById(messageId, ChatSendStatus.SEND_FAIL);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // This single-argument variant carries no code, so it skips the routing
                        // and only shows the text before the row is marked failed.
                        view.showErrorMsg(errorMsg);
                        OneChatManager.updateSendById(messageId, ChatSendStatus.SEND_FAIL);
                    }
                });
    }

    /**
     * Shared error routing. 500105 goes to the VIP callback. 500103 logs a PAY event and goes to
     * the balance callback. Both dismiss loading first, and any other code only shows the message.
     */
    private void onError(int errorCode, String errorMsg) {
        // Example: a send rejected with 500103 dismisses loading, logs PAY with PAY_DIAMOND and
        // then calls onBalanceError, while 500104 falls through to showErrorMsg.
        if (errorCode == 500105) {
            view.dismissLoading();
            view.onVipError(errorMsg);
        } else if (errorCode == 500103) {
            view.dismissLoading();
            // The PAY event is logged before the view's callback runs, using the application
            // context taken from the view.
            LogPresenter.getInstance().log(view.getContext().getApplicationContext(), LogTag.PAY, LogTag.PAY_DIAMOND);
            view.onBalanceError(errorMsg);
        } else {
            view.showErrorMsg(errorMsg);
        }
    }

    @Override
    public void sendVoice(String filePath, long guestId, int voiceDuration, long messageId) {
        // The duration is multiplied by 1000 before it is sent, so a value of 7 becomes a duration
        // part of 7000. The file path sits where a text send puts its text.
        messageService.sendVoice(UploadUtils.getSendMessageParts(filePath, SpUtils.getUid(), guestId,
                MessageType.VOICE.getCode(), UploadUtils.getDurationPart(voiceDuration * 1000), UploadUtils.getClientMsgIdPart(messageId)))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<SendMessageEntity>() {
                    @Override
                    public void onSuccess(SendMessageEntity message) {
                        // The local row is reloaded by id and written back whole, so its text
                        // becomes the server's url and its status SENDED in a single update.
                        Message oneMessage = OneChatManager.queryByRowId(messageId);
                        oneMessage.setMsg(message.getUrl());
                        oneMessage.setSend(ChatSendStatus.SENDED);
                        OneChatManager.update(oneMessage);
                        view.onSuccessSendMessage(message);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        MessageChatPresenter.this.onError(errorCode, errorMsg);
                        OneChatManager.updateSendById(messageId, ChatSendStatus.SEND_FAIL);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        view.showErrorMsg(errorMsg);
                        OneChatManager.updateSendById(messageId, ChatSendStatus.SEND_FAIL);
                    }
                });
    }

    @Override
    public void sendImage(String filePath, long guestId, int messageType, long messageId) {
        // Unlike voice, the message type comes from the caller, so the caller chooses which image
        // type code is sent; no duration part is added.
        messageService.sendImage(UploadUtils.getSendMessageParts(filePath, SpUtils.getUid(), guestId, messageType, UploadUtils.getClientMsgIdPart(messageId)))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<SendMessageEntity>() {
                    @Override
                    public void onSuccess(SendMessageEntity message) {
                        Message oneMessage = OneChatManager.queryByRowId(messageId);
                        oneMessage.setMsg(message.getUrl());
                        oneMessage.setSend(ChatSendStatus.SENDED);
                        OneChatManager.update(oneMessage);
                        view.onSuccessSendMessage(message);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        MessageChatPresenter.this.onError(errorCode, errorMsg);
                        OneChatManager.updateSendById(messageId, ChatSendStatus.SEND_FAIL);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // Here the row is marked failed before the error text is shown, the
                        // reverse of the other sends; the end state is the same.
                        OneChatManager.updateSendById(messageId, ChatSendStatus.SEND_FAIL);
                        view.showErrorMsg(errorMsg);
                    }
                });
    }

    @Override
    public void answerQA(long gid, int answerIndex, int type, long messageId) {
        // Unlike the sends, a QA answer shows loading while it runs.
        view.showLoading();
        // The service takes type before answerIndex, so the last two arguments swap relative to
        // this method's signature. Example: answerQA(9, 2, 1, id) requests
        // /api/black-hole/9/qa/1/2.
        messageService.answerQA(gid, type, answerIndex)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        view.dismissLoading();
                        // Success marks the QA message row SENDED, the same status that sends use,
                        // and then notifies the view.
                        OneChatManager.updateSendById(messageId, ChatSendStatus.SENDED);
                        view.answerQASuccess();
                    }

                    @Override
                    public void onError(final int errorCode, final String errorMsg) {
                        // Errors with a code skip the shared routing here, so 500103 or 500105
                        // only show the message text.
                        view.showErrorMsg(errorMsg);
                        OneChatManager.updateSendById(messageId, ChatSendStatus.SEND_FAIL);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        OneChatManager.updateSendById(messageId, ChatSendStatus.SEND_FAIL);
                        view.showErrorMsg(errorMsg);
                    }
                });
    }

    @Override
    public void goCallVideoVoice(final long guestId, final int callType, final long messageId) {
        view.showLoading();
        // The call request passes a fixed 0 as its third argument.
        contactService.callVideoVoice(guestId, callType, 0)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<CallVoiceVideoEntity>() {
                    @Override
                    public void onSuccess(CallVoiceVideoEntity message) {
                        view.dismissLoading();
                        // Only CALL_VOICE is treated as voice and any other value as video, here and in
                        // every branch below.
                        if (callType == FinalUtils.CALL_VOICE) {
                            view.callVoiceSuccess(message);
                        } else {
                            view.callVideoSuccess(message);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // Codes 500128 and 500129 are not shown as an error. Example: a voice call
                        // failing with 500129 builds a VOICE_CALL message for guestId whose text
                        // is the server's errorMsg, stores it and calls updateMessage so the list
                        // reloads.
                        switch (errorCode) {
                            case 500128:
                            case 500129:
                                view.dismissLoading();
                                // record the failed call as a local call message
                                Message message;
                                if (callType == FinalUtils.CALL_VOICE) {
                                    message = MessageFactory.createCall(guestId, MessageType.VOICE_CALL.getCode(), errorMsg);
                                } else {
                                    message = MessageFactory.createCall(guestId, MessageType.VIDEO_CALL.getCode(), errorMsg);
                                }

                                try {
                                    OneChatManager.insert(message);
                                } catch (Exception e) {
                                }
                                view.updateMessage();
                                break;
                            // These two cases reach the same VIP and balance callbacks as the
                            // shared routing, but without the PAY log that the helper writes for
                            // 500103.
                            case 500105:
                                view.dismissLoading();
                                view.onVipError(errorMsg);
                                break;

                            case 500103:
                                view.dismissLoading();
                                view.onBalanceError(errorMsg);
                                break;
                            // Any other code, like the uncoded variant below, only shows the
                            // message text.
                            default:
                                view.showErrorMsg(errorMsg);
                                break;
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        view.showErrorMsg(errorMsg);
                    }
                });
    }

    @Override
    public void openChat(long userId) {

        // The three special ids in FinalUtils (SYSTEM_USER_ID, CUSTOM_SERVICE_USER_ID and
        // INTERACTION_USER_ID) are skipped, so opening those chats logs nothing.
        if (userId == FinalUtils.SYSTEM_USER_ID || userId == FinalUtils.CUSTOM_SERVICE_USER_ID || userId == FinalUtils.INTERACTION_USER_ID) {
            L.i(MessageChatPresenter.class, "this event don't update");
            return;
        }

        // The event is an "openChat" LogEntity whose extra holds the user id as a decimal string
        // (42 becomes "42"), sent as JSON. No bindLifecycle is composed and the view is never
        // used, so this call works with no view attached.
        logService.log(JsonUtils.entity2Json(new LogEntity("openChat", new LogEntity.Extra(userId + ""))))
                .compose(ChangeThread.changeThread())
                .subscribe(new BaseNoDataObserver() {
                    // Both outcomes are only written through L.i, and the view is never told.
                    @Override
                    public void onSuccess() {
                        L.i(LogService.class, "Buried point success");
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        L.i(LogService.class, "Buried point error. errorCode  =  " + errorCode + "," +
                                "errorMsg  =  " + errorMsg);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        L.i(LogService.class, "Buried point error. errorMsg  =  " + errorMsg);
                    }
                });
    }

    @Override
    public void follow(long userId) {
        // The path id is the current user's uid from SpUtils, while the followed user's id travels
        // in the JSON body with type 1.
        messageService.followAndUnFollow(SpUtils.getUid(), JsonUtils.entity2Json(new FollowAndUnFollowRequestEntity(userId, 1)))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        // followSuccess carries no data from the reply.
                        view.followSuccess();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        view.showErrorMsg(errorMsg);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        view.showErrorMsg(errorMsg);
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
                    public void onSuccess(Boolean followStatus) {
                        // The Boolean reply is unboxed into followStatus(boolean), so a null value
                        // would throw a NullPointerException.
                        view.followStatus(followStatus);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        view.showErrorMsg(errorMsg);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        view.showErrorMsg(errorMsg);
                    }
                });
    }

    @Override
    public void actualView(MessageChatContract.View view) {
        // Must run before any request method, since they read view both when building the chain
        // through bindLifecycle and again in their callbacks.
        this.view = view;
    }

    @Override
    public void unActualView() {
        // Clears the reference set by actualView; callbacks read the field at the moment they run.
        this.view = null;
    }
}
