/*
 * Defines the splash screen's presenter and view pair: the presenter runs password login,
 * registration and third-party login calls, and the view gets user results through onSuccess and
 * check results through onCheckSuccess.
 */
package com.dorbevia.video.online.light.ui.splash.contract;

import com.dorbevia.lib.base.BasePresenter;
import com.dorbevia.lib.base.BaseView;
import com.dorbevia.lib.entity.UserEntity;

public interface SplashContract {

    interface View extends BaseView {

        void onSuccess(UserEntity user);

        void onCheckSuccess(boolean isOk);
    }

    interface Presenter extends BasePresenter<View> {

        void login(String userId, String passWord,int type);

        void register(int sex,int age);

        void thirdLoginCheck(String openId);

        void thirdLogin(String openId, String nickName, String avatar, int sex,int age,int type);

    }

}
