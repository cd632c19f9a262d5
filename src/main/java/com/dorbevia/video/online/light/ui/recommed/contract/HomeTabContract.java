/*
 * Links the home tab screen to a presenter that loads the advert list and hands it back through
 * onAdsSuccess.
 */
package com.dorbevia.video.online.light.ui.recommed.contract;

import com.dorbevia.lib.base.BasePresenter;
import com.dorbevia.lib.base.BaseView;
import com.dorbevia.video.online.light.ui.recommed.entity.AdvertsEntity;

import java.util.List;

public interface HomeTabContract {

    interface View extends BaseView{
        void onAdsSuccess(List<AdvertsEntity> list);
    }

    interface Presenter extends BasePresenter<View>{
        void loadAdvertsList();
    }
}
