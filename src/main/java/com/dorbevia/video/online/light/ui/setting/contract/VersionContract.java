/*
 * Pairs a presenter that starts a version check with a view that receives the resulting
 * VersionEntity, on top of the base presenter and view contracts.
 */
package com.dorbevia.video.online.light.ui.setting.contract;

import com.dorbevia.lib.base.BasePresenter;
import com.dorbevia.lib.base.BaseView;
import com.dorbevia.video.online.light.ui.setting.entity.VersionEntity;

public interface VersionContract {

    interface Presenter extends BasePresenter<View> {
        void checkVersion();
    }

    interface View extends BaseView {
        void onSuccess(VersionEntity versionEntity);
    }
}
