/*
 * Pairs the Me screen's view with its presenter: the presenter loads the profile and submits a
 * rating score, and the view receives the loaded entity or the graded score.
 */
package com.dorbevia.video.online.light.ui.me.contract;

import com.dorbevia.lib.base.BasePresenter;
import com.dorbevia.lib.base.BaseView;
import com.dorbevia.lib.entity.MeEntity;

public interface MeContract {
    interface View extends BaseView {
        void onSuccess(MeEntity userEntity);
        void gradeSuccess(int score);
    }

    interface Presenter extends BasePresenter<View> {
        void loadUserInfo();
        void grade(int score);
    }
}
