/*
 * Fetches the language list from the server through LanguageService and passes it to the bound
 * view. Each langList call makes a new request. The view gets the list on success and a message on
 * any error, and the presenter keeps no state of its own besides the service.
 */
package com.dorbevia.video.online.light.ui.lang.presenter;

import com.dorbevia.lib.base.BaseObserver;
import com.dorbevia.lib.base.BasePresenterImp;
import com.dorbevia.lib.http.ChangeThread;
import com.dorbevia.lib.http.RetrofitUtils;
import com.dorbevia.video.online.light.ui.lang.contract.LanguageContract;
import com.dorbevia.video.online.light.ui.lang.entity.LanguagesEntity;
import com.dorbevia.video.online.light.ui.lang.service.LanguageService;

import java.util.List;

public class LanguagesPresenter extends BasePresenterImp<LanguageContract.View> implements LanguageContract.Presenter {

    /**
     * Resolved once, when the presenter is built, from the shared RetrofitUtils instance.
     */
    private LanguageService service = RetrofitUtils.getInstance().getService(LanguageService.class);

    @Override
    public void langList() {
        // The service emits a BaseEntity, while the observer is typed on the list, so BaseObserver
        // hands the unwrapped list to onSuccess.
        service.getLanguagesList()
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<LanguagesEntity>>() {
                    @Override
                    public void onSuccess(List<LanguagesEntity> list) {
                        view.onSuccess(list);
                    }

                    // Both error overloads show only the message; the error code is dropped.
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
