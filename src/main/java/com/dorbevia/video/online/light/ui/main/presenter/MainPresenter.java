/*
 * Runs the main screen's network calls through MainService and routes each result either to the
 * view or to local storage. Each call composes its observable with ChangeThread, and every call
 * except getPrice also composes with the view's bindLifecycle. An observer then gets onSuccess,
 * plus one onError for a server code and message and another for a network error text.
 * getRecommendDialog hands its list to the view, getPrice saves the prices, pushFcmToken only
 * logs, and sendRecommendSayHi ignores every outcome.
 */
package com.dorbevia.video.online.light.ui.main.presenter;

import com.dorbevia.lib.base.BaseNoDataObserver;
import com.dorbevia.lib.base.BaseObserver;
import com.dorbevia.lib.base.BasePresenterImp;
import com.dorbevia.lib.http.ChangeThread;
import com.dorbevia.lib.http.RetrofitUtils;
import com.dorbevia.lib.utils.JsonUtils;
import com.dorbevia.lib.utils.L;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.video.online.light.app.DorbeViaAppProxy;
import com.dorbevia.video.online.light.ui.main.contract.MainContract;
import com.dorbevia.video.online.light.ui.main.entity.PriceEntity;
import com.dorbevia.video.online.light.ui.main.entity.PushTokenReuqestEntity;
import com.dorbevia.video.online.light.ui.main.service.MainService;
import com.dorbevia.video.online.light.ui.match.entity.MatchEntity;

import java.util.List;

public class MainPresenter extends BasePresenterImp<MainContract.View>
        implements MainContract.Presenter {
    private MainService mainService;

    public MainPresenter() {
        // The service is looked up once per presenter and reused by every call below.
        mainService = RetrofitUtils.getInstance().getService(MainService.class);
    }

    @Override
    public void pushFcmToken(final String token) {
        // A null or empty token sends nothing and only logs.
        if (token != null && !token.isEmpty()) {
            // The body is the JSON form of the token entity. The view is dereferenced here, so a
            // view must be attached before this runs.
            mainService.pushToken(JsonUtils.entity2Json(new PushTokenReuqestEntity(token)))
                    .compose(ChangeThread.changeThread())
                    .compose(view.bindLifecycle())
                    .subscribe(new BaseNoDataObserver() {
                        @Override
                        public void onSuccess() {
                            L.i(MainPresenter.class, "push fcm token success.");
                        }

                        @Override
                        public void onError(int code, String message) {
                            // This is the server-side failure branch with a code, kept apart from
                            // the plain network failure below.
                            L.e(MainPresenter.class, "push fcm token error." +
                                    "error code is : " + code + ",error message is : " + message);
                        }

                        @Override
                        public void onError(String netError) {
                            L.e(MainPresenter.class, "request error  =  " + netError);
                        }
                    });
        } else {
            L.i(MainPresenter.class, "token is null or empty");
        }
    }

    @Override
    public void getPrice() {
        // There is no bindLifecycle step here, and both error callbacks check view for null before
        // using it.
        mainService.getPrice().compose(ChangeThread.changeThread())
                .subscribe(new BaseObserver<PriceEntity>() {
                    @Override
                    public void onSuccess(PriceEntity data) {
                        // Each price is stored under its own key. For example, a response with
                        // voice 30 leaves price_voice holding 30 for later reads.
                        SpUtils.getInstance(DorbeViaAppProxy.getInstance().getContext())
                                .put(PriceEntity.PRICE_PRIVATES, data.privates);
                        SpUtils.getInstance(DorbeViaAppProxy.getInstance().getContext())
                                .put(PriceEntity.PRICE_VOICE, data.voice);
                        SpUtils.getInstance(DorbeViaAppProxy.getInstance().getContext())
                                .put(PriceEntity.PRICE_VIDEO, data.video);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        if (view != null) {
                            view.showErrorMsg(errorMsg);
                        }
                    }

                    @Override
                    public void onError(String netError) {
                        if (view != null) {
                            view.showErrorMsg(netError);
                        }
                    }
                });
    }

    @Override
    public void getRecommendDialog() {
        // view.bindLifecycle() is called while building the chain, so view must be non-null. The
        // callbacks below also use view without a null check.
        mainService.getRecommendDialogList()
                .compose(view.bindLifecycle())
                .compose(ChangeThread.changeThread())
                .subscribe(new BaseObserver<List<MatchEntity>>() {

                    @Override
                    public void onSuccess(List<MatchEntity> data) {
                        view.onRecommendDialogSuccess(data);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        view.showErrorMsg(errorMsg);
                    }

                    @Override
                    public void onError(String netError) {
                        view.showErrorMsg(netError);
                    }
                });
    }

    @Override
    public void sendRecommendSayHi(final String girls) {
        // The outcome is not reported anywhere: the success callback and both error callbacks have
        // empty bodies.
        mainService.recommendSayHiList(girls)
                .compose(view.bindLifecycle())
                .compose(ChangeThread.changeThread())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int code, String errorMsg) {

                    }

                    @Override
                    public void onError(String netError) {

                    }
                });
    }
}
