/*
 * Declares the view and presenter pair for sign-up: the presenter performs a plain or third-party
 * registration and hands the resulting user back through onSuccess.
 */
package com.dorbevia.video.online.light.ui.register.contract;

import com.dorbevia.lib.base.BasePresenter;
import com.dorbevia.lib.base.BaseView;
import com.dorbevia.lib.entity.UserEntity;

public interface RegisterContract {

  interface View extends BaseView {
    void onSuccess(UserEntity entity);
  }

  interface Presenter extends BasePresenter<View> {
    void register(int sex, int age);

    void thirdLogin(String id, String nickName, String avatar, int sex, int age, int type);
  }
}
