/*
 * Fetches the interests list through InterestsService and sends the outcome to the attached view:
 * a success hands the list to onSuccess, and either error form shows its message.
 */
package com.dorbevia.video.online.light.ui.interest.presenter;

import com.dorbevia.lib.base.BaseObserver;
import com.dorbevia.lib.base.BasePresenterImp;
import com.dorbevia.lib.http.ChangeThread;
import com.dorbevia.lib.http.RetrofitUtils;
import com.dorbevia.video.online.light.ui.interest.contract.InterestsContract;
import com.dorbevia.video.online.light.ui.interest.entity.InterestsEntity;
import com.dorbevia.video.online.light.ui.interest.service.InterestsService;

import java.util.List;

public class InterestsPresenter extends BasePresenterImp<InterestsContract.View> implements InterestsContract.Presenter {


    /**
     * Built once per presenter from the RetrofitUtils instance, so every interestList call reuses
     * the same service.
     */
    private InterestsService service = RetrofitUtils.getInstance().getService(InterestsService.class);

    @Override
    public void interestList() {
        // The view field is read while the chain is built, so a view must be attached before this
        // is called; results reach the view only through the observer below.
        service.interestList()
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<InterestsEntity>>() {
                    @Override
                    public void onSuccess(List<InterestsEntity> entities) {
                        view.onSuccess(entities);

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
}
