/*
 * Pairs a password-change view with its presenter. The presenter validates and watches two
 * password fields, toggles the submit button through changeBtn, and reports a finished change
 * through onSuccess.
 */
package com.dorbevia.video.online.light.ui.pwd.contract;

import com.dorbevia.lib.base.BasePresenter;
import com.dorbevia.lib.base.BaseView;
import com.dorbevia.video.online.light.view.CommonEditText;

public interface UpdatePwdContract {
    interface View extends BaseView {
        void onSuccess();
        void changeBtn(boolean canClick);
    }

    interface Presenter extends BasePresenter<View> {
        void sendChangePwd(String pwd);

        boolean checkoutPwd(String pwd, String confirm);

        void onChangeStatus(CommonEditText pwdText, CommonEditText confirmText);
    }
}
