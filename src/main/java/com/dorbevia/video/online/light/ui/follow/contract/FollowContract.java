/*
 * Declares the follow screen's two sides: a presenter that loads follow or visitor lists and
 * changes follow status, and a view that receives the user list or a follow-change notice.
 */
package com.dorbevia.video.online.light.ui.follow.contract;

import com.dorbevia.lib.base.BasePresenter;
import com.dorbevia.lib.base.BaseView;
import com.dorbevia.lib.entity.OtherUserEntity;

import java.util.List;

public interface FollowContract {

    interface Presenter extends BasePresenter<View> {

        void loadFollowList(int from, int type);

        void loadVisitorList(int pageNo, int size);

        void changeFollowStatus(long targetId, int type);
    }

    interface View extends BaseView {

        void onSuccess(List<OtherUserEntity> userEntities);

        void followChangeSuccess();
    }
}
