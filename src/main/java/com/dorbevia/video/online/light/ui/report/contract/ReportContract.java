/*
 * Pairs the report screen with its presenter: the presenter loads report entities and submits
 * reports, and the view receives the loaded list or the report confirmation.
 */
package com.dorbevia.video.online.light.ui.report.contract;

import com.dorbevia.lib.base.BasePresenter;
import com.dorbevia.lib.base.BaseView;
import com.dorbevia.video.online.light.ui.report.entity.ReportEntity;

import java.util.List;

public interface ReportContract {
    interface View extends BaseView {
        void onSuccess(List<ReportEntity> list);
        void onReportSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void loadList();
        void doReport(long userId, String content, List<String> label);
        boolean checkoutLabels(List<String> label);
    }
}
