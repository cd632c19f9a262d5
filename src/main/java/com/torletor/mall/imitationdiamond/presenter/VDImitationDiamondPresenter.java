/*
 * Loads the diamond product list over HTTP and forwards the result or the error message to the
 * attached view. It also runs the two guards the activity calls before opening payment. The view
 * field is set by actualView and cleared by unActualView. loadList and both checks dereference it,
 * so they need an attached view.
 */
package com.torletor.mall.imitationdiamond.presenter;

import com.torletor.mall.R;
import com.torletor.mall.imitationdiamond.biz.VDImitationDiamondService;
import com.torletor.mall.imitationdiamond.contract.VDImitationDiamondContract;
import com.torletor.mall.imitationdiamond.entity.VDImitationDiamondEntity;
import com.dorbevia.lib.base.BaseObserver;
import com.dorbevia.lib.entity.CommodityEntity;
import com.dorbevia.lib.http.ChangeThread;
import com.dorbevia.lib.http.RetrofitUtils;
import com.dorbevia.lib.utils.Urls;

import java.util.List;

public class VDImitationDiamondPresenter implements VDImitationDiamondContract.Presenter {
    private VDImitationDiamondService imitationDiamondService;
    private VDImitationDiamondContract.View view;

    public VDImitationDiamondPresenter() {
        // The service is fetched once at construction and reused for every load.
        imitationDiamondService = RetrofitUtils.getInstance().getService(VDImitationDiamondService.class);
    }

    @Override
    public void loadList() {
        // The full request URL is HOST plus jointUrl applied to the product path and the argument
        // "2".
        String url = com.dorbevia.lib.BuildConfig.HOST + Urls.jointUrl("/api/trade/product", "2");

        // view is read when the call is made, and its bindLifecycle transformer is composed after
        // ChangeThread before subscribing.
        imitationDiamondService.loadList(url).compose(ChangeThread.changeThread()).
                compose(view.bindLifecycle()).subscribe(new BaseObserver<VDImitationDiamondEntity>() {
            @Override
            public void onSuccess(VDImitationDiamondEntity entity) {
                // Success goes straight to the view's onSuccess, which dismisses loading and
                // refills the list.
                VDImitationDiamondPresenter.this.view.onSuccess(entity);
            }

            @Override
            public void onError(int code, String msg) {
                // Both error overloads only forward the message. The code is not used.
                VDImitationDiamondPresenter.this.view.showErrorMsg(msg);
            }

            @Override
            public void onError(String msg) {
                VDImitationDiamondPresenter.this.view.showErrorMsg(msg);
            }
        });
    }

    @Override
    public void actualView(VDImitationDiamondContract.View view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        // After this, view is null until actualView is called again.
        this.view = null;
    }

    @Override
    public boolean checkImitationDiamond(List<CommodityEntity> list) {
        // Null and empty are treated alike: show the message and return false.
        if (list == null || list.isEmpty()) {
            view.showErrorMsg(view.getContext().getResources().getString(R.string.please_select_goods));
            return false;
        }
        return true;
    }

    @Override
    public boolean checkCommodityEntity(CommodityEntity commodityEntity) {
        // Rejects only a null entity; its fields are not checked.
        if (commodityEntity == null) {
            view.showErrorMsg(view.getContext().getResources().getString(R.string.please_select_goods));
            return false;
        }
        return true;
    }
}
