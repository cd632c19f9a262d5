/*
 * Declares the Retrofit endpoints for following and unfollowing and for listing followed users and
 * visitors; each call returns an Observable of one wrapped server response.
 */
package com.dorbevia.video.online.light.ui.follow.service;

import com.dorbevia.lib.entity.BaseEntity;
import com.dorbevia.lib.entity.NoDataEntity;
import com.dorbevia.lib.entity.OtherUserEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FollowService {


    /**
     * Only the acting user's id is in the path; what to follow or unfollow comes in the JSON body.
     */
    @POST("/api/vddk/consumer/focus/{userId}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<NoDataEntity> followAndUnFollow(@Path("userId") long userId, @Body RequestBody requestBody);


    /**
     * type is a path segment while from and size go as query parameters; the trailing slash is
     * part of the path.
     */
    @GET("/api/vddk/consumer/focus/{userId}/{type}/")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseEntity<List<OtherUserEntity>>> loadFollowList(@Path("userId") String uid,
                                                                 @Path("type") int type,
                                                                 @Query("from") int from,
                                                                 @Query("size") int size);



    /**
     * No user id is sent here; paging uses pageNo and pageSize query parameters rather than from
     * and size.
     */
    @GET("/api/vddk/consumer/visitor")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseEntity<List<OtherUserEntity>>> loadVisitorList(@Query("pageNo") int pageNo,
                                                                 @Query("pageSize") int pageSize);

}
