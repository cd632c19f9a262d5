/*
 * MVP contract for the match tab: MatchFragment implements View and calls Presenter.loadUserList.
 */
package com.dorbevia.video.online.light.ui.match.contract;

import com.dorbevia.lib.base.BasePresenter;
import com.dorbevia.lib.base.BaseView;
import com.dorbevia.video.online.light.ui.match.entity.MatchEntity;

import java.util.List;

/**
 * Presenter fetches a batch of users to match with. View receives the non-empty list, or an error
 * message.
 */
public interface MatchContract {

    interface Presenter extends BasePresenter<View> {

        /**
         * MatchFragment passes a count of 20 and a type of 1.
         */
        void loadUserList(int count, int type);
    }

    interface View extends BaseView {

        void onSuccess(List<MatchEntity> list);
    }
}
