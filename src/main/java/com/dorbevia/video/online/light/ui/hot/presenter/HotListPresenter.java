/*
 * Loads hot-list pages and banners through a Retrofit service and passes each result or error to
 * the attached view. Each request's observable gets the thread switch from ChangeThread and the
 * view's lifecycle binding before subscription. Success goes to the matching view callback; both
 * error forms, with or without a status code, go to showErrorMsg, so the view cannot tell a list
 * failure from a banner failure.
 */
package com.dorbevia.video.online.light.ui.hot.presenter;

import com.dorbevia.lib.base.BaseObserver;
import com.dorbevia.lib.base.BasePresenterImp;
import com.dorbevia.lib.http.ChangeThread;
import com.dorbevia.lib.http.RetrofitUtils;
import com.dorbevia.lib.utils.FinalUtils;
import com.dorbevia.video.online.light.ui.hot.contract.HotListContract;
import com.dorbevia.video.online.light.ui.hot.entity.BannerListEntity;
import com.dorbevia.video.online.light.ui.hot.entity.HotListEntity;
import com.dorbevia.video.online.light.ui.hot.service.HotListService;

import java.util.List;

public class HotListPresenter extends BasePresenterImp<HotListContract.View>
        implements HotListContract.Presenter {

    /**
     * Created once per presenter from the shared Retrofit instance and reused for every request.
     */
    private HotListService service;

    public HotListPresenter() {
        service = RetrofitUtils.getInstance().getService(HotListService.class);
    }

    @Override
    public void loadList(int page) {
        // Sends the caller's page with the fixed page size from FinalUtils; the page counter lives
        // in the view.
        service.loadList(page, FinalUtils.PAGE_SIZE)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<HotListEntity>() {
                    @Override
                    public void onSuccess(HotListEntity baseEntity) {
                        view.onSuccessList(baseEntity);
                    }

                    // The status code is dropped here; only the message reaches the view.
                    @Override
                    public void onError(int status, String errorMsg) {
                        view.showErrorMsg(errorMsg);
                    }

                    // Overload without a status code; it ends the same way as the one above.
                    @Override
                    public void onError(String message) {
                        view.showErrorMsg(message);
                    }
                });
    }

    @Override
    public void loadBanner() {
        // Banner requests take no paging from the caller; the argument is fixed.
        service.loadBanner(1)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<BannerListEntity>>() {
                    @Override
                    public void onSuccess(List<BannerListEntity> baseEntity) {
                        // An empty banner list reaches the view too, which then hides the banner.
                        view.onSuccessBanner(baseEntity);
                    }

                    @Override
                    public void onError(int status, String errorMsg) {
                        view.showErrorMsg(errorMsg);
                    }

                    @Override
                    public void onError(String message) {
                        view.showErrorMsg(message);
                    }
                });
    }

}
