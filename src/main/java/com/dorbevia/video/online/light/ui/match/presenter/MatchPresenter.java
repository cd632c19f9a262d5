/*
 * Requests a batch of recommended users from the match service and passes a non-empty result to
 * the view. Every other outcome ends in the view's showErrorMsg. The request is composed with the
 * view's bindLifecycle and the ChangeThread transformer, and a BaseObserver then splits it into
 * success and error callbacks.
 */
package com.dorbevia.video.online.light.ui.match.presenter;

import com.dorbevia.lib.base.BaseObserver;
import com.dorbevia.lib.base.BasePresenterImp;
import com.dorbevia.lib.http.ChangeThread;
import com.dorbevia.lib.http.RetrofitUtils;
import com.dorbevia.video.online.light.ui.match.contract.MatchContract;
import com.dorbevia.video.online.light.ui.match.entity.MatchEntity;
import com.dorbevia.video.online.light.ui.match.service.MatchService;

import java.util.List;

public class MatchPresenter extends BasePresenterImp<MatchContract.View> implements MatchContract.Presenter {
    private MatchService service = RetrofitUtils.getInstance().getService(MatchService.class);
    @Override
    public void loadUserList(int count,int type) {
        // The service takes type before count, so the arguments are reordered here. For example,
        // loadUserList(10, 2) requests type=2 and count=10.
        service.getRecommendList(type,count)
                .compose(view.bindLifecycle())
                .compose(ChangeThread.changeThread())
                .subscribe(new BaseObserver<List<MatchEntity>>() {
                    @Override
                    public void onSuccess(List<MatchEntity> entity) {
                        // A null or empty list counts as a failure and is reported with an empty
                        // message.
                        if (entity != null&&!entity.isEmpty()) {
                            view.onSuccess(entity);
                        } else {
                            view.showErrorMsg("");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.showErrorMsg(msg);
                    }

                    @Override
                    public void onError(String error) {
                        view.showErrorMsg(error);
                    }
                });
    }
}
