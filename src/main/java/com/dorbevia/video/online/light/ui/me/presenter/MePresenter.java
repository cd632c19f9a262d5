/*
 * Loads the current user's profile and submits a review score through MeService, which the
 * constructor creates from RetrofitUtils once per presenter. Each request is composed with
 * ChangeThread.changeThread() and reports back to the inherited view: success calls a view method,
 * and either onError overload shows the message and ignores any code.
 */
package com.dorbevia.video.online.light.ui.me.presenter;

import com.dorbevia.lib.base.BaseNoDataObserver;
import com.dorbevia.lib.base.BaseObserver;
import com.dorbevia.lib.base.BasePresenterImp;
import com.dorbevia.lib.entity.MeEntity;
import com.dorbevia.lib.http.ChangeThread;
import com.dorbevia.lib.http.RetrofitUtils;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.video.online.light.ui.me.contract.MeContract;
import com.dorbevia.video.online.light.ui.me.service.MeService;

public class MePresenter extends BasePresenterImp<MeContract.View> implements MeContract.Presenter {

    private MeService meService;

    public MePresenter() {
        meService = RetrofitUtils.getInstance().getService(MeService.class);
    }

    /**
     * 调用我的用户详细信息接口
     */
    @Override
    public void loadUserInfo() {
        // Besides ChangeThread, this request is also composed with view.bindLifecycle() before
        // subscribing.
        meService.loadUserInfo()
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<MeEntity>() {
                    @Override
                    public void onSuccess(MeEntity entity) {
                        // The icon is stored under the "icon" key before view.onSuccess runs, so
                        // the saved value already matches the entity when the view handles it.
                        SpUtils.getInstance(view.getContext()).put("icon",entity.getIcon());
                        view.onSuccess(entity);
                    }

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

    /**
     * 调用评分接口
     *  star 提交评分
     */
    @Override
    public void grade(final int star) {
        // star is final so the callback can pass the submitted value back: grade(4) sends
        // reviewScore(4) and on success calls view.gradeSuccess(4).
        meService.reviewScore(star)
                .compose(ChangeThread.changeThread())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        view.gradeSuccess(star);
                    }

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
