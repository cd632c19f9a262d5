/*
 * Declares the view and presenter of a chat conversation screen. The view exposes input clicks for
 * text, voice, face, image and gift, scrolling and clearing of unread counts, plus result
 * callbacks for sends, QA answers, follow state, calls and balance or VIP errors. The presenter
 * takes guest ids and file paths, and it can load a conversation and log that a chat was opened.
 */
package com.dorbevia.video.online.light.ui.message.contract;

import com.dorbevia.lib.base.BasePresenter;
import com.dorbevia.lib.base.BaseView;
import com.dorbevia.video.online.light.ui.contact.entity.CallVoiceVideoEntity;
import com.dorbevia.video.online.light.ui.message.entity.SendMessageEntity;

public interface MessageContract {
    interface View extends BaseView {
        void hideVoiceAndFace(boolean hideKeyboard);

        /**
         * click send text message button
         */
        void clickSendTextMessage();

        void clearUnreadNum();

        void onSendMessageSuccess(SendMessageEntity sendMessage);

        void onAnswerQASuccess();

        void clickSendVoiceMessage();

        void clickSendFaceMessage();

        void clickImageMessage();

        void clickGiftMessage();

        void scrollRecyclerToBottom();

        void onBalanceError(String msg);

        void onFollowStatusSuccess(boolean success);

        void onFollowSuccess();

        void onCallVideoSuccess(CallVoiceVideoEntity callEntity);

        void onCallVoiceSuccess(CallVoiceVideoEntity callEntity);

        void onVipError(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Text and face input share this one call, with the content passed as a string.
         */
        void sendTextOrFaceMessage(long guestId, String msg);

        void sendVoiceMessage(long guestId, String filePath, int voiceSecond);

        /**
         * The flag marks whether the image is sent as private.
         */
        void sendImageMessage(long guestId, String filePath, boolean isPrivate);

        /**
         * Carries the guest's nickname and icon along with the call type, matching the arguments
         * of onItemClickVoiceVideoCall.
         */
        void callVideoOrVoice(long guestId, int callType, String nickName, String guestIcon);

        /**
         * Loads the messages between from and to, in both directions.
         */
        void queryMessage(long from, long to);

        void answerQA(long gid, int answerIndex, int type, String answer);

        void logOpenChat(long userId);

        void follow(long userId);

        void getFollowStatus(long userId);
    }
}
