/*
 * Defines the pay screen's view callbacks and presenter actions. The view is told about the loaded
 * channels, order creation success or failure, accepted verification and the polled order status.
 * The presenter loads channels, checks preconditions, creates orders, verifies billing purchases
 * and queries order state.
 */
package com.torletor.mall.pay.contract;

import com.android.billingclient.api.Purchase;
import com.torletor.mall.pay.entity.VDCreateOrderEntity;
import com.torletor.mall.pay.entity.VDCreateOrderRequestEntity;
import com.torletor.mall.pay.entity.VDPayEntity;
import com.dorbevia.lib.base.BasePresenter;
import com.dorbevia.lib.base.BaseView;
import com.dorbevia.lib.entity.CommodityEntity;

import java.util.List;

public interface VDPayContract {
    interface View extends BaseView {
        void onSuccess(List<VDPayEntity> data);

        void onCreateOrderSuccess(VDCreateOrderEntity data);

        void onCreateOrderFail(String msg);

        void onOrderVerify();

        void queryOrderStatus(int status);
    }

    interface Presenter extends BasePresenter<View> {
        void loadPayList();

        /**
         * Returns whether checkout may go ahead given the channel list, the agreement flag and the
         * chosen commodity.
         */
        boolean checkoutPay(List<VDPayEntity> list, boolean hasSelectAgreement, CommodityEntity commodityItemData);

        void createOrder(VDCreateOrderRequestEntity entity);

        void orderVerify(String orderCode, Purchase purchaseObj);

        void queryOrder(String orderNum);
    }
}
