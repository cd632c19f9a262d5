/*
 * Pairs a presenter that sends a hi request for a numeric id with a view called back on success.
 */
package com.dorbevia.video.online.light.ui.image.contract;

import com.dorbevia.lib.base.BasePresenter;
import com.dorbevia.lib.base.BaseView;

public interface VDShowBigImageContract {
    public interface Presenter extends BasePresenter<VDShowBigImageContract.View> {

        public void sayHi(long id);
    }

    public interface View extends BaseView {

        public void onSayHiSuccess();
    }
}
