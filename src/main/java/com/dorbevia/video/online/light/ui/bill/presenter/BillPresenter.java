/*
 * Fetches bill records over HTTP and forwards the outcome to the attached view. The constructor
 * gets a BillService from the shared Retrofit helper. loadList sends the request, applies the
 * thread-switching and lifecycle transformers, passes a success to view.onSuccess, and passes both
 * kinds of error to view.showErrorMsg.
 */
package com.dorbevia.video.online.light.ui.bill.presenter;

import com.dorbevia.lib.base.BaseObserver;
import com.dorbevia.lib.base.BasePresenterImp;
import com.dorbevia.lib.http.ChangeThread;
import com.dorbevia.lib.http.RetrofitUtils;
import com.dorbevia.video.online.light.ui.bill.contract.BillContract;
import com.dorbevia.video.online.light.ui.bill.entity.BillEntity;
import com.dorbevia.video.online.light.ui.bill.service.BillService;

import java.util.List;

public class BillPresenter extends BasePresenterImp<BillContract.View> implements BillContract.Presenter{


    private BillService billService;

    public BillPresenter() {
        billService = RetrofitUtils.getInstance().getService(BillService.class);
    }

    @Override
    public void loadList(int type) {

        // view is used right away here, through bindLifecycle, so a view must be attached before
        // loadList is called.
        billService.getBillList(type).compose(ChangeThread.changeThread())
                   .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<BillEntity>>() {
                    @Override
                    public void onSuccess(List<BillEntity> billEntityList) {
                        view.onSuccess(billEntityList);
                    }

                    // The error code is dropped; only the message reaches the view.
                    @Override
                    public void onError(int code, String msg) {
                        view.showErrorMsg(msg);
                    }

                    @Override
                    public void onError(String message) {
                        view.showErrorMsg(message);
                    }
                });


    }
}
