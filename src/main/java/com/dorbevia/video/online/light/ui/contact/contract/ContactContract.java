/*
 * Defines the view–presenter contract for the contact screen. The presenter loads contacts and
 * call records, starts calls and deletes contacts. It reports back through View callbacks for
 * loaded records, call results and VIP or balance failures. ContactFragment implements View and
 * drives a ContactPresenter.
 */
package com.dorbevia.video.online.light.ui.contact.contract;

import com.dorbevia.imlib.entity.Contact;
import com.dorbevia.lib.base.BasePresenter;
import com.dorbevia.lib.base.BaseView;
import com.dorbevia.video.online.light.ui.contact.entity.CallVoiceVideoEntity;

import java.util.List;

public interface ContactContract {
    interface View extends BaseView {
        void loadCallRecordSuccess(List<Contact> contacts);

        void callVoice(CallVoiceVideoEntity entity);

        void callVideo(CallVoiceVideoEntity entity);

        /**
         * 点击消息按钮
         */
        void clickMessage();

        /**
         * 点击通话记录按钮
         */
        void clickCallRecord();

        void onVipError(String message);

        void onBalanceError(String message);
    }

    interface Presenter extends BasePresenter<View> {
        void loadContact();

        void loadCallRecord(int pageNo, int size);

        /**
         * @param type 1-视频 2-语音
         */
        void callVoiceOrVideo(long otherId, int type, String nick, String icon);

        void deleteContact(int deleteType);
    }

}
