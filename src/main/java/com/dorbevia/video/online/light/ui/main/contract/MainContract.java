/*
 * Pairs the main screen's view, which receives the recommendation list, with the presenter actions
 * it can trigger: token upload, recommendation fetch, greeting send and price fetch.
 */
package com.dorbevia.video.online.light.ui.main.contract;

import com.dorbevia.lib.base.BasePresenter;
import com.dorbevia.lib.base.BaseView;
import com.dorbevia.video.online.light.ui.match.entity.MatchEntity;

import java.util.List;

public interface MainContract {
    interface View extends BaseView {
        void onRecommendDialogSuccess(List<MatchEntity> data);
    }

    interface Presenter extends BasePresenter<View> {
        void pushFcmToken(String token);

        void getRecommendDialog();

        /**
         * girls is passed on unchanged as one string.
         */
        void sendRecommendSayHi(String girls);

        void getPrice();
    }
}
