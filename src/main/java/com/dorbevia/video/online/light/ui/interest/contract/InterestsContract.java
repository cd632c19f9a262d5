/*
 * Pairs the view and presenter roles for the interests screen: the presenter's interestList
 * request ends in the view's onSuccess with the fetched list.
 */
package com.dorbevia.video.online.light.ui.interest.contract;

import com.dorbevia.lib.base.BasePresenter;
import com.dorbevia.lib.base.BaseView;
import com.dorbevia.video.online.light.ui.interest.entity.InterestsEntity;

import java.util.List;

public interface InterestsContract {
    interface View extends BaseView {
        void onSuccess(List<InterestsEntity> entityList);

    }


    interface Presenter extends BasePresenter<View> {
        void interestList();


    }

}
