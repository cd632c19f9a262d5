/*
 * Pairs a presenter, which checks a list and updates images from a list of strings, a type and a
 * file path, with a view notified through onSuccess.
 */
package com.dorbevia.video.online.light.ui.image.contract;

import com.dorbevia.lib.base.BasePresenter;
import com.dorbevia.lib.base.BaseView;

import java.util.List;

public interface VDPrivateImgContract {

    public interface Presenter extends BasePresenter<VDPrivateImgContract.View> {
        /**
         * Takes a raw List, so callers can pass any element type.
         */
        public boolean checkoutList(List list);

        public void updateImg(List<String> list,int type,String filePath);
    }

    public interface View extends BaseView {
        public void onSuccess();
    }
}
