/*
 * Pairs the view and presenter roles for language selection: langList requests the languages, and
 * the view's onSuccess receives the resulting list.
 */
package com.dorbevia.video.online.light.ui.lang.contract;

import com.dorbevia.lib.base.BasePresenter;
import com.dorbevia.lib.base.BaseView;
import com.dorbevia.video.online.light.ui.lang.entity.LanguagesEntity;

import java.util.List;

public interface LanguageContract {

    interface View extends BaseView {
        void onSuccess(List<LanguagesEntity> list);
    }


    interface Presenter extends BasePresenter<View> {
        void langList();
    }

}
