/*
 * Declares two Retrofit GET calls that return RxJava Observables of BaseEntity-wrapped results,
 * both sending JSON Content-Type and Accept headers. One fetches a paged list by page and size,
 * the other a banner list by a numeric type.
 */
package com.dorbevia.video.online.light.ui.hot.service;

import com.dorbevia.lib.entity.BaseEntity;
import com.dorbevia.video.online.light.ui.hot.entity.BannerListEntity;
import com.dorbevia.video.online.light.ui.hot.entity.HotListEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface HotListService {

    /**
     * page and size travel as query parameters, so loadList(1, 20) requests the path with
     * ?page=1&size=20.
     */
    @GET("/api/vddk/recommend/ll")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseEntity<HotListEntity>> loadList(@Query("page") int page, @Query("size") int size);


    @GET("/api/vddk/recommend/ads")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseEntity<List<BannerListEntity>>> loadBanner(@Query("type") int type);
}
