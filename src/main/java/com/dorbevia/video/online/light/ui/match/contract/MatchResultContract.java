/*
 * MVP contract between the match result screen and its presenter: one call request, answered
 * through the View callbacks.
 */
package com.dorbevia.video.online.light.ui.match.contract;

import com.dorbevia.lib.base.BasePresenter;
import com.dorbevia.lib.base.BaseView;
import com.dorbevia.video.online.light.ui.contact.entity.CallVoiceVideoEntity;

/**
 * Presenter starts a call to a matched user. View receives the call result, or the VIP / balance
 * errors.
 */
public interface MatchResultContract {

    interface Presenter extends BasePresenter<View> {

        void goCallVideoVoice(long userId, int type);
    }

    interface View extends BaseView {

        void callVideoSuccess(CallVoiceVideoEntity entity);

        void onVipError(String msg);

        void onBalanceError(String msg);
    }
}
