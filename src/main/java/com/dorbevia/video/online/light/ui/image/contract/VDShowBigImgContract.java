/*
 * Pairs a presenter that pays for a private image with a view that has one success callback and
 * two separate error callbacks, one for VIP and one for balance.
 */
package com.dorbevia.video.online.light.ui.image.contract;

import com.dorbevia.lib.base.BasePresenter;
import com.dorbevia.lib.base.BaseView;

public interface VDShowBigImgContract {
    public interface Presenter extends BasePresenter<VDShowBigImgContract.View> {

        public void payPrivateImg(String photoId,long uid,int source);
    }

    public interface View extends BaseView {

        /**
         * VDShowBigImgFragment implements this by setting the image status to 1 and storing it
         * back by position.
         */
        public void payPrivateImgSuccess();
        public void onVipError(String message);
        public void onBalanceError(String message);
    }
}
