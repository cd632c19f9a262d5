/*
 * Pairs the bill screen's presenter and view: the view calls loadList with a record type, and the
 * presenter reports the fetched records back through onSuccess.
 */
package com.dorbevia.video.online.light.ui.bill.contract;

import com.dorbevia.lib.base.BasePresenter;
import com.dorbevia.lib.base.BaseView;
import com.dorbevia.video.online.light.ui.bill.entity.BillEntity;

import java.util.List;

public interface BillContract {

    interface Presenter extends BasePresenter<BillContract.View> {
        /**
         * Loads the bill records of the given type.
         */
        void loadList(int type);
    }


    interface View extends BaseView {

        /**
         * BillActivity ignores a null list passed here.
         */
        void onSuccess(List<BillEntity> list);
    }

}
