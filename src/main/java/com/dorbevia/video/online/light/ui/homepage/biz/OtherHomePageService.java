/*
 * Declares the Retrofit endpoints for another user's home page: profile, wave, shield and gift
 * wall. Each call returns an RxJava Observable that the presenter subscribes to. Path values are
 * placed into the URL, while shield posts a JSON request body instead.
 */
package com.dorbevia.video.online.light.ui.homepage.biz;

import com.dorbevia.lib.entity.BaseEntity;
import com.dorbevia.lib.entity.NoDataEntity;
import com.dorbevia.lib.entity.OtherUserEntity;
import com.dorbevia.video.online.light.ui.homepage.entity.GiftWallEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface OtherHomePageService {

    /**
     * 获取他人基本信息
     *
     * @param userId
     * @return
     */
    @GET("/api/vddk/consumer/profile/{userId}")
    Observable<BaseEntity<OtherUserEntity>> loadInfo(@Path("userId") long userId);

    /**
     * say hi
     *
     * @param gId
     * @return
     */
    @GET("/api/vddk/art/wave/{gid}")
    Observable<NoDataEntity> strategySayHi(@Path("gid") long gId);

    /**
     * The body must already be serialized JSON; the presenter builds it from a
     * ShieldRequestEntity.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("/api/vddk/consumer/sdu")
    Observable<NoDataEntity> shield(@Body RequestBody entity);

    /**
     * 礼物墙
     * @param toUserId
     * @return
     */
    @GET("/api/vddk/deal/gift/wall/{toUserId}")
    Observable<BaseEntity<List<GiftWallEntity>>> loadGiftWall(@Path("toUserId") String toUserId);

}
