/*
 * Pairs the diamond screen with its presenter. The view receives the loaded entity, and the
 * presenter loads the list and validates the product list or a chosen product before a purchase.
 */
package com.torletor.mall.imitationdiamond.contract;

import com.torletor.mall.imitationdiamond.entity.VDImitationDiamondEntity;
import com.dorbevia.lib.base.BasePresenter;
import com.dorbevia.lib.base.BaseView;
import com.dorbevia.lib.entity.CommodityEntity;

import java.util.List;

public interface VDImitationDiamondContract {
    interface View extends BaseView {
        void onSuccess(VDImitationDiamondEntity entity);
    }

    interface Presenter extends BasePresenter<VDImitationDiamondContract.View> {
        void loadList();

        boolean checkImitationDiamond(List<CommodityEntity> list);

        boolean checkCommodityEntity(CommodityEntity commodityEntity);
    }
}
