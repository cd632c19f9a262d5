/*
 * Presenter that asks the server to check an order by number and reports the result to its
 * attached view. actualView must be called before verifyPay, because verifyPay uses the view at
 * once for loading, lifecycle binding and results. Requests switch threads through ChangeThread
 * and are tied to the view's lifecycle, so they stop with it.
 */
package com.torletor.mall.pay.presenter;

import com.torletor.mall.pay.biz.VDPayCallBackService;
import com.torletor.mall.pay.contract.VDPayCallBackContract;
import com.torletor.mall.pay.entity.VDPayCallBackEntity;
import com.dorbevia.lib.base.BaseObserver;
import com.dorbevia.lib.http.ChangeThread;
import com.dorbevia.lib.http.RetrofitUtils;

public class VDPayCallBackPresenter implements VDPayCallBackContract.Presenter {
    private VDPayCallBackContract.View view;
    private VDPayCallBackService payCallBackService;

    /**
     * The service proxy is fetched once from the shared RetrofitUtils instance and reused for
     * every call.
     */
    public VDPayCallBackPresenter() {
        payCallBackService = RetrofitUtils.getInstance().getService(VDPayCallBackService.class);
    }

    @Override
    public void verifyPay(String orderNum) {
        // The loading indicator is dismissed only on success. Both error paths show the message
        // and leave the dismissal to the view.
        this.view.showLoading();
        payCallBackService.verifyPay(orderNum)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<VDPayCallBackEntity>() {
                    @Override
                    public void onSuccess(VDPayCallBackEntity data) {
                        view.dismissLoading();
                        view.onSuccess(data);
                    }

                    @Override
                    public void onError(int failCode, String error) {
                        view.showErrorMsg(error);
                    }

                    @Override
                    public void onError(String error) {
                        view.showErrorMsg(error);
                    }
                });
    }

    @Override
    public void actualView(VDPayCallBackContract.View view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        // After detaching, the view is null, so verifyPay needs a new actualView call first.
        view = null;
    }
}
