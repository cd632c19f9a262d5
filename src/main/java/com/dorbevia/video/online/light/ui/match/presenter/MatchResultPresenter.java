/*
 * Starts a video or voice call to a matched user through the call endpoint, always sending source
 * 0, and reports the outcome to the view. A loading indicator is shown before the request. The
 * success path and the coded-error path dismiss it. Coded errors are then routed by the private
 * onError to the VIP, balance or generic error callbacks, while uncoded errors go straight to
 * showErrorMsg.
 */
package com.dorbevia.video.online.light.ui.match.presenter;

import com.dorbevia.lib.base.BaseObserver;
import com.dorbevia.lib.base.BasePresenterImp;
import com.dorbevia.lib.http.ChangeThread;
import com.dorbevia.lib.http.RetrofitUtils;
import com.dorbevia.video.online.light.ui.contact.entity.CallVoiceVideoEntity;
import com.dorbevia.video.online.light.ui.match.contract.MatchResultContract;
import com.dorbevia.video.online.light.ui.match.service.MatchService;

public class MatchResultPresenter extends BasePresenterImp<MatchResultContract.View> implements MatchResultContract.Presenter {
    private MatchService service = RetrofitUtils.getInstance().getService(MatchService.class);

    @Override
    public void goCallVideoVoice(long userId,int type) {
        view.showLoading();
        // userId is sent as the "to" query parameter, and type passes through unchanged.
        service.callVideoVoice(userId,type,0)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<CallVoiceVideoEntity>() {

                    @Override
                    public void onSuccess(CallVoiceVideoEntity entity) {
                        view.dismissLoading();
                        view.callVideoSuccess(entity);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.dismissLoading();
                        // The call is qualified with the outer class because an unqualified
                        // onError(code, msg) inside this anonymous observer resolves to the
                        // observer's own two-argument onError and would recurse into itself.
                        MatchResultPresenter.this.onError(code,msg);

                    }

                    @Override
                    public void onError(String error) {
                        view.showErrorMsg(error);
                    }

                });
    }

    /**
     * Routes server error codes: 500105 to the VIP handler, 500103 to the balance handler.
     */
    private void onError(int code, String msg) {
        if (code == 500105) {
            view.onVipError(msg);
        } else if (code == 500103) {
            view.dismissLoading();
            view.onBalanceError(msg);
        } else {
            view.showErrorMsg(msg);
        }
    }
}
