/*
 * Defines the near-list screen contract: the presenter fetches a zero-based page by number, and
 * the view receives each returned page of entries.
 */
package com.dorbevia.video.online.light.ui.near.contract;

import com.dorbevia.lib.base.BasePresenter;
import com.dorbevia.lib.base.BaseView;
import com.dorbevia.video.online.light.ui.near.entity.NearListEntity;

import java.util.List;

public interface NearListContract {

    interface Presenter extends BasePresenter<NearListContract.View> {

        void loadList(int page);

    }

    interface View extends BaseView {

        void onSuccessList(List<NearListEntity> entity);

    }
}
