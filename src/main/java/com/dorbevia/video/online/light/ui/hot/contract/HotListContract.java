/*
 * Defines the hot-list screen's two sides: a presenter that starts a paged list load or a banner
 * load, and a view that receives each loaded page or banner list.
 */
package com.dorbevia.video.online.light.ui.hot.contract;

import com.dorbevia.lib.base.BasePresenter;
import com.dorbevia.lib.base.BaseView;
import com.dorbevia.video.online.light.ui.hot.entity.BannerListEntity;
import com.dorbevia.video.online.light.ui.hot.entity.HotListEntity;

import java.util.List;

public interface HotListContract {
    interface Presenter extends BasePresenter<View> {

        /**
         * The caller owns the page counter; the presenter sends it unchanged.
         */
        void loadList(int page);

        void loadBanner();
    }

    interface View extends BaseView {

        void onSuccessList(HotListEntity hotEntity);

        void onSuccessBanner(List<BannerListEntity> bannerEntities);
    }
}
