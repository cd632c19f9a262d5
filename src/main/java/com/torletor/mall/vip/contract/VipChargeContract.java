/*
 * MVP contract pairing the VIP charge screen with its presenter. The view receives the product
 * list and the user profile, and the presenter loads both and checks a single item or a list
 * selection before purchase.
 */
package com.torletor.mall.vip.contract;

import com.dorbevia.lib.base.BasePresenter;
import com.dorbevia.lib.base.BaseView;
import com.dorbevia.lib.entity.CommodityEntity;
import com.dorbevia.lib.entity.MeEntity;

import java.util.List;

public interface VipChargeContract {

    interface View extends BaseView{
        void onSuccess(List<CommodityEntity> list);

        void onUserSuccess(MeEntity meEntity);
    }

    interface Presenter extends BasePresenter<VipChargeContract.View>{
        void loadList();
        void loadUser();
        boolean rechargeVip(CommodityEntity entity);
        boolean checkoutVip(List<CommodityEntity> items);
    }
}
