/*
 * Fetches the home tab's advert list through RecommendService and hands the outcome to the bound
 * view. The constructor obtains the Retrofit-backed service once. Each loadAdvertsList call then
 * builds a new request, composes it with ChangeThread and the view's lifecycle binding, and
 * subscribes a BaseObserver whose callbacks call back into the view.
 */
package com.dorbevia.video.online.light.ui.recommed.presenter;

import com.dorbevia.lib.base.BaseObserver;
import com.dorbevia.lib.base.BasePresenterImp;
import com.dorbevia.lib.http.ChangeThread;
import com.dorbevia.lib.http.RetrofitUtils;
import com.dorbevia.video.online.light.ui.recommed.contract.HomeTabContract;
import com.dorbevia.video.online.light.ui.recommed.entity.AdvertsEntity;
import com.dorbevia.video.online.light.ui.recommed.service.RecommendService;

import java.util.List;

public class HomeTabPresenter extends BasePresenterImp<HomeTabContract.View> implements HomeTabContract.Presenter {
    private RecommendService service;

    public HomeTabPresenter() {
        this.service = RetrofitUtils.getInstance().getService(RecommendService.class);
    }

    @Override
    public void loadAdvertsList() {
        // The view is used here, while the chain is built, as well as in each callback.
        service.loadAdvertsList()
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<AdvertsEntity>>() {
                    @Override
                    public void onSuccess(List<AdvertsEntity> advertsBeans) {
                        // A null or empty list counts as a failure, so onAdsSuccess only ever
                        // receives at least one advert.
                        if (advertsBeans != null && !advertsBeans.isEmpty()) {
                            view.onAdsSuccess(advertsBeans);
                        } else {
                            view.showErrorMsg("");
                        }
                    }

                    // Both error overloads forward only the message; the numeric code is dropped.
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
