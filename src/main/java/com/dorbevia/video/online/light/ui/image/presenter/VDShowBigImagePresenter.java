/*
 * Sends a say-hi request for another user from the big-image screen and reports the outcome to the
 * view. The request goes through ChangeThread and the view's lifecycle binding before it is
 * subscribed. Success calls onSayHiSuccess, and both error callbacks pass only the message to
 * showErrorMsg.
 */
package com.dorbevia.video.online.light.ui.image.presenter;

import com.dorbevia.lib.base.BaseNoDataObserver;
import com.dorbevia.lib.base.BasePresenterImp;
import com.dorbevia.lib.http.ChangeThread;
import com.dorbevia.lib.http.RetrofitUtils;
import com.dorbevia.video.online.light.ui.homepage.biz.OtherHomePageService;
import com.dorbevia.video.online.light.ui.image.contract.VDShowBigImageContract;

public class VDShowBigImagePresenter extends BasePresenterImp<VDShowBigImageContract.View> implements VDShowBigImageContract.Presenter {
    /**
     * The service proxy is fetched once per presenter instance, at construction, from the shared
     * RetrofitUtils singleton.
     */
    private OtherHomePageService sayHiService = RetrofitUtils.getInstance().getService(OtherHomePageService.class);

    @Override
    public void sayHi(long otherUserId) {
        // The error code is ignored: both onError overloads show the same message, so the view
        // sees every failure the same way.
        sayHiService.strategySayHi(otherUserId)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        view.onSayHiSuccess();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        view.showErrorMsg(errorMsg);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        view.showErrorMsg(errorMsg);
                    }
                });
    }
}
