/*
 * Fetches one page of near-list entries through the Retrofit service with a fixed page size. It
 * switches threads, ties the request to the view's lifecycle, and reports the result or any error
 * back to the view.
 */
package com.dorbevia.video.online.light.ui.near.presenter;

import com.dorbevia.lib.base.BaseObserver;
import com.dorbevia.lib.base.BasePresenterImp;
import com.dorbevia.lib.http.ChangeThread;
import com.dorbevia.lib.http.RetrofitUtils;
import com.dorbevia.lib.utils.FinalUtils;
import com.dorbevia.video.online.light.ui.near.contract.NearListContract;
import com.dorbevia.video.online.light.ui.near.entity.NearListEntity;
import com.dorbevia.video.online.light.ui.near.service.NearListService;

import java.util.List;

public class NearListPresenter extends BasePresenterImp<NearListContract.View> implements NearListContract.Presenter {
    /**
     * Created when the presenter is constructed, from the RetrofitUtils service factory.
     */
    private NearListService service = RetrofitUtils.getInstance().getService(NearListService.class);

    @Override
    public void loadList(int page) {
        // Relies on view being attached, since the lifecycle binding and every callback go through
        // it; both error overloads end in showErrorMsg so the view can close its indicators.
        service.loadList(page, FinalUtils.PAGE_SIZE).compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<NearListEntity>>() {
                    @Override
                    public void onSuccess(List<NearListEntity> entity) {
                        view.onSuccessList(entity);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        view.showErrorMsg(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        view.showErrorMsg(msg);
                    }
                });
    }
}
