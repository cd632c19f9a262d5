/*
 * Pairs a view that receives the checked payment result with a presenter that checks an order
 * number.
 */
package com.torletor.mall.pay.contract;

import com.torletor.mall.pay.entity.VDPayCallBackEntity;
import com.dorbevia.lib.base.BasePresenter;
import com.dorbevia.lib.base.BaseView;

public interface VDPayCallBackContract {
    interface View extends BaseView {
        void onSuccess(VDPayCallBackEntity entity);
    }

    interface Presenter extends BasePresenter<View> {
        void verifyPay(String orderNum);
    }
}
