/*
 * Links the recommendation list screen to a presenter that fetches one page by index and delivers
 * its entries through onSuccessList.
 */
package com.dorbevia.video.online.light.ui.recommed.contract;

import com.dorbevia.lib.base.BasePresenter;
import com.dorbevia.lib.base.BaseView;
import com.dorbevia.video.online.light.ui.recommed.entity.RecommendEntity;

import java.util.List;

public interface RecommendContract {

    interface View extends BaseView{
        void onSuccessList(List<RecommendEntity> list);
    }

    interface Presenter extends BasePresenter<View> {
        void loadList(int page);
    }
}
