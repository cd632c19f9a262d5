/*
 * Loads one page of recommended items through RecommendService and passes the list or an error
 * message to the bound view. The service is obtained once in the constructor. Each loadList call
 * issues a new request, composes it with ChangeThread and the view's lifecycle binding, and
 * reports back through a BaseObserver.
 */
package com.dorbevia.video.online.light.ui.recommed.presenter;

import com.dorbevia.lib.base.BaseObserver;
import com.dorbevia.lib.base.BasePresenterImp;
import com.dorbevia.lib.http.ChangeThread;
import com.dorbevia.lib.http.RetrofitUtils;
import com.dorbevia.video.online.light.ui.recommed.contract.RecommendContract;
import com.dorbevia.video.online.light.ui.recommed.entity.RecommendEntity;
import com.dorbevia.video.online.light.ui.recommed.service.RecommendService;

import java.util.List;

public class RecommendPresenter extends BasePresenterImp<RecommendContract.View> implements RecommendContract.Presenter {
    RecommendService recommendService;

    public RecommendPresenter() {
        recommendService = RetrofitUtils.getInstance().getService(RecommendService.class);
    }

    @Override
    public void loadList(int page) {

        // The page size is fixed at 7, so loadList(2) asks for page=2 and size=7; only the page
        // number comes from the caller.
        recommendService.loadList(page, 7)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<RecommendEntity>>() {
                    @Override
                    public void onSuccess(List<RecommendEntity> recommendBeans) {
                        // Unlike the advert request, this list is forwarded with no emptiness
                        // check, so the view decides what an empty page means.
                        view.onSuccessList(recommendBeans);
                    }

                    // The numeric code is ignored; both overloads report just the message.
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
