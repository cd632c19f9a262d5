/*
 * Presenter for the VIP charge screen. It fetches the user profile and the product list through
 * VipService with a thread switch, binds each request to the view's lifecycle and forwards results
 * or error messages to the view. The view must be attached with actualView before any call, since
 * every method dereferences it; unActualView sets it back to null.
 */
package com.torletor.mall.vip.presenter;

import com.torletor.mall.R;
import com.torletor.mall.vip.biz.VipService;
import com.torletor.mall.vip.contract.VipChargeContract;
import com.torletor.mall.vip.entity.VipEntity;
import com.dorbevia.lib.base.BaseObserver;
import com.dorbevia.lib.entity.BaseEntity;
import com.dorbevia.lib.entity.CommodityEntity;
import com.dorbevia.lib.entity.MeEntity;
import com.dorbevia.lib.http.ChangeThread;
import com.dorbevia.lib.http.RetrofitUtils;
import com.dorbevia.lib.utils.ListUtils;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.lib.utils.Urls;

import java.util.List;

public class VipChargePresenter implements VipChargeContract.Presenter{
    private VipChargeContract.View view;
    private VipService vipService;

    public VipChargePresenter(){
        vipService = RetrofitUtils.getInstance().getService(VipService.class);
    }
    @Override
    public void actualView(VipChargeContract.View view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        this.view = null;
    }

    @Override
    public void loadUser() {
        vipService.loadUserInfo()
                .compose(ChangeThread.changeThread())
                .compose(view.<BaseEntity<MeEntity>>bindLifecycle())
                .subscribe(new BaseObserver<MeEntity>() {
                    @Override
                    public void onSuccess(MeEntity meEntity) {
                        // Caches the profile icon in shared preferences before handing the profile
                        // to the view.
                        SpUtils.getInstance(view.getContext()).put("icon", meEntity.getIcon());
                        view.onUserSuccess(meEntity);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.showErrorMsg(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        view.showErrorMsg(msg);
                    }
                });
    }

    @Override
    public void loadList() {
        // Builds the product path with Urls.jointUrl, prefixes the library's HOST and passes the
        // full address through the @Url parameter.
        String url = Urls.jointUrl("/api/trade/product", "1");
        String path = com.dorbevia.lib.BuildConfig.HOST + url;
        //加载充值列表
        vipService.loadList(path)
                .compose(ChangeThread.changeThread())
                .compose(view.<BaseEntity<VipEntity>>bindLifecycle())
                .subscribe(new BaseObserver<VipEntity>() {
                    @Override
                    public void onSuccess(VipEntity vipEntity) {
                        List<CommodityEntity> productList = vipEntity.getProductList();
                        // An empty list only ends the loading state without calling onSuccess; a
                        // non-empty list first passes through ListUtils.setSelectCommodityEntity
                        // with the application context.
                        if(!productList.isEmpty()){
                            view.onSuccess(ListUtils.setSelectCommodityEntity(view.getContext().getApplicationContext(),productList));
                        }else{
                            view.dismissLoading();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.showErrorMsg(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        view.showErrorMsg(msg);
                    }
                });
    }

    @Override
    public boolean rechargeVip(CommodityEntity entity) {
        // Only checks that a product was picked; a null entity shows the please_select_goods
        // message and returns false.
        if(entity == null){
            view.showErrorMsg(view.getContext().getString(R.string.please_select_goods));
            return false;
        } else{
            return true;
        }
    }

    @Override
    public boolean checkoutVip(List<CommodityEntity> items) {
        // The same check for a list: null or empty shows the please_select_goods message and
        // returns false.
        if(items == null || items.isEmpty()){
            view.showErrorMsg(view.getContext().getString(R.string.please_select_goods));
            return false;
        }else{
            return true;
        }

    }
}
