package com.dorbevia.video.online.light.ui.homepage.contract;

import com.dorbevia.lib.base.BasePresenter;
import com.dorbevia.lib.base.BaseView;
import com.dorbevia.lib.entity.OtherUserEntity;
import com.dorbevia.video.online.light.ui.contact.entity.CallVoiceVideoEntity;
import com.dorbevia.video.online.light.ui.homepage.entity.GiftWallEntity;

import java.util.List;

/**
 * Contract for another user's home page. onLoadGiftWallSuccess only ever gets a non-empty list.
 */
public interface OtherHomePageContract {
    /**
     * 他人主页的视图
     */
    interface View extends BaseView {
        /**
         * 基本信息
         *
         * @param userBasicEntity
         */
        void onDetailsInformationSuccess(OtherUserEntity userBasicEntity);

        /**
         * 打招呼
         */
        void onSayHiSuccess();

        /**
         * 语音通话开启成功
         *
         * @param entity
         */
        void callVoiceSuccess(CallVoiceVideoEntity entity);

        /**
         * 视频通话开启成功
         *
         * @param entity
         */
        void callVideoSuccess(CallVoiceVideoEntity entity);

        /**
         * onVipError
         *
         * @param str
         */
        void onVipError(String str);

        /**
         * onBalanceError
         *
         * @param str
         */
        void onBalanceError(String str);


        /**
         * shield success
         */
        void onShieldSuccess();

        /**
         * load for gift wall
         * @param list
         */
        void onLoadGiftWallSuccess(List<GiftWallEntity> list);

    }

    /**
     * In call, only platform 2 means voice and every other value is treated as video. The type
     * given to shield is sent as the request's type field.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * 获取他人基本信息
         *
         * @param userId
         */
        void loadDetailsInformation(long userId);

        /**
         * 打招呼
         *
         * @param gId
         */
        void sayHi(long gId);

        /**
         * call voice
         *
         * @param callUserId
         * @param platform 2.语音 1.视频
         * @param avatar
         * @param nickName
         */
        void call(long callUserId, int platform, String nickName, String avatar);

        /**
         * shield other user
         * @param shieldUserId
         * @param type
         */
        void shield(long shieldUserId,int type);

        /**
         * load for gift wall
         */
        void loadGiftWall(String toUserId);

    }

}
