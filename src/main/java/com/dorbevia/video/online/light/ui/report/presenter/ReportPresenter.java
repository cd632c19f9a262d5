/*
 * Drives the report screen by fetching report reasons and submitting a report, talking to the
 * server through ReportService and to the screen through the inherited view. Both requests show
 * the loading indicator, are tied to the view's lifecycle and switch threads through ChangeThread
 * before their observer reports success or an error message. checkoutLabels is a local check on
 * the chosen labels that runs without any request.
 */
package com.dorbevia.video.online.light.ui.report.presenter;

import com.dorbevia.lib.base.BaseNoDataObserver;
import com.dorbevia.lib.base.BaseObserver;
import com.dorbevia.lib.base.BasePresenterImp;
import com.dorbevia.lib.http.ChangeThread;
import com.dorbevia.lib.http.RetrofitUtils;
import com.dorbevia.lib.utils.JsonUtils;
import com.dorbevia.lib.utils.L;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.report.contract.ReportContract;
import com.dorbevia.video.online.light.ui.report.entity.ReportEntity;
import com.dorbevia.video.online.light.ui.report.entity.ReportRequsertEntity;
import com.dorbevia.video.online.light.ui.report.service.ReportService;

import java.util.List;

public class ReportPresenter extends BasePresenterImp<ReportContract.View> implements
        ReportContract.Presenter {

    /**
     * Retrofit proxy, created once in the constructor from the shared RetrofitUtils instance.
     */
    private ReportService reportService;

    public ReportPresenter() {
        reportService = RetrofitUtils.getInstance().getService(ReportService.class);
    }

    @Override
    public void loadList() {
        view.showLoading();
        reportService.loadList()
                .compose(view.bindLifecycle())
                .compose(ChangeThread.changeThread())
                .subscribe(new BaseObserver<List<ReportEntity>>() {
                    @Override
                    public void onSuccess(List<ReportEntity> entity) {
                        view.dismissLoading();
                        // The list reaches the view only when it is non-null and non-empty; an
                        // empty result just hides the loading indicator.
                        if(entity!=null&&!entity.isEmpty()){
                            view.onSuccess(entity);
                        }

                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        // Both error forms only show the message text to the user.
                        view.showErrorMsg(errorMsg);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        view.showErrorMsg(errorMsg);
                    }
                });
    }

    @Override
    public void doReport(long userId, String content, List<String> labels) {
        view.showLoading();

        L.e(ReportPresenter.class.getSimpleName(), userId+"");


        // The three arguments are wrapped and turned into a JSON body by JsonUtils for the POST.
        ReportRequsertEntity entity = new ReportRequsertEntity(userId, content, labels);

        reportService.report(JsonUtils.entity2Json(entity))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        // The reply carries no data, so success means hiding the loading indicator
                        // and telling the view the report went through.
                        view.dismissLoading();
                        view.onReportSuccess();
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        view.showErrorMsg(errorMsg);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        view.showErrorMsg(errorMsg);
                    }
                });
    }

    @Override
    public boolean checkoutLabels(List<String> label) {
        boolean isCheckout = false;
        if(label!=null&&!label.isEmpty()){
            isCheckout=true;
        }else{
            view.showErrorMsg(view.getContext().getString(R.string.please_select_label));
        }

        return isCheckout;
    }

}
