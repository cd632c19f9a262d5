/*
 * Pairs the profile screen with the presenter that drives it. The presenter methods start
 * requests, and the View methods are their success callbacks; loading and error display come from
 * BaseView.
 */
package com.dorbevia.video.online.light.ui.user.contract;

import com.dorbevia.lib.base.BasePresenter;
import com.dorbevia.lib.base.BaseView;
import com.dorbevia.lib.entity.UpdateEntity;
import com.dorbevia.lib.entity.UserEntity;
import com.dorbevia.video.online.light.ui.user.entity.UpdateInfoEntity;

public interface UpdateUserContract {

    interface View extends BaseView {

        void onSuccess(UserEntity userEntity);

        void onUpdateSuccess();

        /**
         * Called with the upload reply while the loading indicator is still showing.
         */
        void onUploadVoiceSuccess(UpdateEntity updateEntity);

        /**
         * Shared by the voice save and by the head image upload-and-save.
         */
        void onSaveSuccess();

    }

    interface Presenter extends BasePresenter<UpdateUserContract.View> {

        void getUserInfo(String id);

        void update(String uid, UpdateInfoEntity mcUpdateEntity);

        void uploadVoice(String path, int time);

        void uploadVoiceSave(String path, int time, int type);

        void updateHeadImg(String path);

    }

}
