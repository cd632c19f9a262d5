/*
 * Pairs a presenter that loads images for a media type with a view that receives the loaded
 * ImageEntity list.
 */
package com.dorbevia.video.online.light.ui.image.contract;

import com.dorbevia.lib.base.BasePresenter;
import com.dorbevia.lib.base.BaseView;
import com.dorbevia.lib.entity.ImageEntity;

import java.util.List;

public interface VDShowImgContract {


    public interface Presenter extends BasePresenter<VDShowImgContract.View> {

        /**
         * Same int kind as the path parameter of VDShowImgService.loadList.
         */
        public void loadList(final int mediaType);
    }


    public interface View extends BaseView {

        public void onSuccess(List<ImageEntity> list);

    }
}
