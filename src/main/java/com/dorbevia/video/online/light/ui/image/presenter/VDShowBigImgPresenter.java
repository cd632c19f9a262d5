/*
 * Pays to unlock a private image and routes the server's answer to the view. payPrivateImg shows a
 * loading indicator, then serializes the image id, app id and pay type into a JSON request. The
 * call runs through ChangeThread and the view's lifecycle binding. Success hides the indicator and
 * calls payPrivateImgSuccess. Coded errors are split by error code into VIP, balance and generic
 * failures.
 */
package com.dorbevia.video.online.light.ui.image.presenter;

import com.dorbevia.lib.base.BaseNoDataObserver;
import com.dorbevia.lib.base.BasePresenterImp;
import com.dorbevia.lib.http.ChangeThread;
import com.dorbevia.lib.http.RetrofitUtils;
import com.dorbevia.lib.log.LogPresenter;
import com.dorbevia.lib.utils.DialogUtils;
import com.dorbevia.lib.utils.JsonUtils;
import com.dorbevia.video.online.light.ui.image.biz.VDShowBigImgService;
import com.dorbevia.video.online.light.ui.image.contract.VDShowBigImgContract;
import com.dorbevia.video.online.light.ui.image.entity.VDPayPrivateRequestEntity;

public class VDShowBigImgPresenter extends BasePresenterImp<VDShowBigImgContract.View> implements VDShowBigImgContract.Presenter {
    private VDShowBigImgService showBigImgService = RetrofitUtils.getInstance().getService(VDShowBigImgService.class);

    @Override
    public void payPrivateImg(String imageId, long appId, int payType) {
        view.showLoading();
        // The arguments are passed to the request entity unchanged, in the same order.
        VDPayPrivateRequestEntity requestEntity = new VDPayPrivateRequestEntity(imageId, appId, payType);
        // The body is the JSON string from JsonUtils.entity2Json, not the entity object itself.
        showBigImgService.payPrivateImg(JsonUtils.entity2Json(requestEntity))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        view.dismissLoading();
                        view.payPrivateImgSuccess();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // Codes 500105 and 500103 both close the dialog through
                        // DialogUtils.dismiss, log "pay" with 1 or 2 against the application
                        // context, and call their own view callback with the message. Any other
                        // code, e.g. 500104, falls through to showErrorMsg.
                        if (errorCode == 500105) {//VIP套餐不足
                            DialogUtils.dismiss();
                            LogPresenter.getInstance().log(view.getContext().getApplicationContext(), "pay", 1);
                            view.onVipError(errorMsg);
                        } else if (errorCode == 500103) {//余额不足
                            DialogUtils.dismiss();
                            LogPresenter.getInstance().log(view.getContext().getApplicationContext(), "pay", 2);
                            view.onBalanceError(errorMsg);
                        } else {
                            view.showErrorMsg(errorMsg);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        view.showErrorMsg(errorMsg);
                    }
                });
    }
}
