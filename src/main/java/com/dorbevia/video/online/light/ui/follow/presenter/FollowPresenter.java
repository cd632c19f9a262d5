/*
 * Fetches the current user's follow list or visitor list, or sends a follow change, through
 * FollowService, and hands each result to the attached FollowContract.View. Every call builds a
 * request, composes it with ChangeThread.changeThread() and then view.bindLifecycle(), and
 * subscribes an observer. That observer's success path calls a view callback, and both of its
 * error overloads go to showErrorMsg. The inherited view must be attached before any method runs,
 * since bindLifecycle() is called on it while the request is built.
 */
package com.dorbevia.video.online.light.ui.follow.presenter;

import com.dorbevia.lib.base.BaseNoDataObserver;
import com.dorbevia.lib.base.BaseObserver;
import com.dorbevia.lib.base.BasePresenterImp;
import com.dorbevia.lib.entity.OtherUserEntity;
import com.dorbevia.lib.http.ChangeThread;
import com.dorbevia.lib.http.RetrofitUtils;
import com.dorbevia.lib.utils.FinalUtils;
import com.dorbevia.lib.utils.JsonUtils;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.video.online.light.ui.follow.contract.FollowContract;
import com.dorbevia.video.online.light.ui.follow.service.FollowService;
import com.dorbevia.video.online.light.ui.message.entity.FollowAndUnFollowRequestEntity;

import java.util.List;

public class FollowPresenter extends BasePresenterImp<FollowContract.View> implements FollowContract.Presenter {

    /**
     * Retrofit proxy for the follow endpoints, created once per presenter and shared by all three
     * requests.
     */
    private FollowService followService;

    public FollowPresenter() {
        followService = RetrofitUtils.getInstance().getService(FollowService.class);
    }

    @Override
    public void loadFollowList(int from, int type) {
        // The current user id becomes a string for the path. from and type are passed through, and
        // the page size is always PAGE_SIZE.
        followService.loadFollowList(SpUtils.getUid() + "", type, from, FinalUtils.PAGE_SIZE).compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<OtherUserEntity>>() {
                    // Both list requests deliver to the same view.onSuccess, so the view cannot
                    // tell a follow list from a visitor list by the callback alone.
                    @Override
                    public void onSuccess(List<OtherUserEntity> list) {
                        view.onSuccess(list);
                    }

                    // The numeric code is dropped; only the message reaches the view, the same as
                    // the message-only overload below.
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

    @Override
    public void loadVisitorList(int pageNo, int size) {
        // pageNo is sent as given, and the page size sent is always PAGE_SIZE.
        followService.loadVisitorList(pageNo, FinalUtils.PAGE_SIZE).compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<OtherUserEntity>>() {
                    @Override
                    public void onSuccess(List<OtherUserEntity> list) {
                        view.onSuccess(list);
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
     * Posts to the current user's focus endpoint; the id travels here as a long path segment,
     * unlike the string that loadFollowList sends.
     */
    @Override
    public void changeFollowStatus(long targetId, int type) {
        // targetId and type are wrapped in a FollowAndUnFollowRequestEntity and serialized by
        // JsonUtils into the JSON request body; the response carries no data, so success only
        // triggers followChangeSuccess.
        followService.followAndUnFollow(SpUtils.getUid(), JsonUtils.entity2Json(
                new FollowAndUnFollowRequestEntity(targetId, type))).compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        view.followChangeSuccess();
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
