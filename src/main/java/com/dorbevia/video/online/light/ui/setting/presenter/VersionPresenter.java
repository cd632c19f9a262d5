/*
 * Asks the server for version information and hands the result to the bound view. checkVersion
 * shows loading and runs the SettingService request through the shared thread-switching and
 * lifecycle transformers. It then routes success to the view's onSuccess and both error paths to
 * showErrorMsg.
 */
package com.dorbevia.video.online.light.ui.setting.presenter;

import com.dorbevia.lib.base.BaseObserver;
import com.dorbevia.lib.base.BasePresenterImp;
import com.dorbevia.lib.http.ChangeThread;
import com.dorbevia.lib.http.RetrofitUtils;
import com.dorbevia.video.online.light.ui.setting.contract.VersionContract;
import com.dorbevia.video.online.light.ui.setting.entity.VersionEntity;
import com.dorbevia.video.online.light.ui.setting.service.SettingService;

public class VersionPresenter extends BasePresenterImp<VersionContract.View> implements VersionContract.Presenter {

    /**
     * Retrofit proxy obtained once per presenter from the shared RetrofitUtils instance.
     */
    private SettingService service = RetrofitUtils.getInstance().getService(SettingService.class);

    @Override
    public void checkVersion() {
        view.showLoading();
        service.version()
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<VersionEntity>() {
                    @Override
                    public void onSuccess(VersionEntity versionEntity) {
                        view.dismissLoading();
                        view.onSuccess(versionEntity);
                    }

                    // Both error overloads only forward a message; dismissLoading is called only
                    // on the success path.
                    @Override
                    public void onError(int code,String serverMsg) {
                        view.showErrorMsg( serverMsg);
                    }

                    @Override
                    public void onError(String msg) {
                        view.showErrorMsg(msg);
                    }
                });
    }
}
