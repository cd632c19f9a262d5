/*
 * Pairs the gift screen's callbacks with presenter operations: the presenter loads, validates and
 * sends gifts and reports each outcome through the matching View method.
 */
package com.torletor.mall.gift.contract;

import com.dorbevia.lib.base.BasePresenter;
import com.dorbevia.lib.base.BaseView;
import com.dorbevia.lib.entity.GiftListEntity;

public interface VDGiftContract {
    interface View extends BaseView{
        void onSuccessList(GiftListEntity entity);
        void onSuccessGive();
        void onVipError(String msg);
        void onBalanceError(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void loadList();
        void giveGiftLoad(long giftId, long otherId);
        boolean checkoutGift(long giftId, long toUser);
    }
}
