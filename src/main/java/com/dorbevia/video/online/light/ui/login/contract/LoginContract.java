/*
 * Defines the login screen's callback for a successful login and the presenter operations that
 * validate input and perform the login.
 */
package com.dorbevia.video.online.light.ui.login.contract;

import com.dorbevia.lib.base.BasePresenter;
import com.dorbevia.lib.base.BaseView;

public interface LoginContract {
    interface View extends BaseView {
        void onLoginSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void login(String userName, String psw);
        boolean checkUserId(String userId);
        boolean checkPsw(String psw);
    }
}
