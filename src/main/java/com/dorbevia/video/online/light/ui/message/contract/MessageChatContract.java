/*
 * Declares the presenter and view of a one-to-one chat screen. The presenter takes text, voice and
 * image sends, QA answers and calls, each with the id of a local message row, plus chat-open
 * logging and follow calls keyed by user id. Results come back through the view, with call results
 * split into voice and video callbacks.
 */
package com.dorbevia.video.online.light.ui.message.contract;

import com.dorbevia.lib.base.BasePresenter;
import com.dorbevia.lib.base.BaseView;
import com.dorbevia.video.online.light.ui.contact.entity.CallVoiceVideoEntity;
import com.dorbevia.video.online.light.ui.message.entity.SendMessageEntity;

public interface MessageChatContract {

    interface Presenter extends BasePresenter<View> {

        /**
         * Checks a text before sending; the implementation accepts any string that is neither null
         * nor empty.
         */
        boolean checkoutMessage(String message);

        void sendMessage(long userId, String message, long messageId);

        void sendVoice(String path, long id, int duration, long messageId);

        void sendImage(String path, long id, int msgType, long messageId);

        void answerQA(long gid, int answerIndex, int type, long messageId);

        /**
         * video or voice call
         *
         * @param guestId  user id
         * @param callType video or voice
         */
        void goCallVideoVoice(long guestId, int callType, long messageId);

        void openChat(long userId);

        void follow(long userId);

        void getFollowStatus(long userId);
    }

    interface View extends BaseView {

        void onSuccessSendMessage(SendMessageEntity sendMessageEntity);

        void answerQASuccess();

        void followStatus(boolean isFollow);

        void followSuccess();

        void updateMessage();

        void callVoiceSuccess(CallVoiceVideoEntity callEntity);

        void callVideoSuccess(CallVoiceVideoEntity callEntity);

        /**
         * Error code 500103 (balance too low) from a send or a call.
         */
        void onBalanceError(String msg);

        /**
         * Counterpart of onBalanceError for error code 500105, raised by sends and calls.
         */
        void onVipError(String msg);
    }
}
