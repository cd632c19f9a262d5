/*
 * Declares the Retrofit endpoints for the recommendation screens, with RetrofitUtils building the
 * implementation. Each method returns an Observable of the server's BaseEntity wrapper around a
 * list.
 */
package com.dorbevia.video.online.light.ui.recommed.service;

import com.dorbevia.lib.entity.BaseEntity;
import com.dorbevia.video.online.light.ui.recommed.entity.AdvertsEntity;
import com.dorbevia.video.online.light.ui.recommed.entity.RecommendEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface RecommendService {

    /**
     * Only this request sends the JSON Content-Type and Accept headers; page and size become query
     * parameters.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/api/vddk/recommend/vl")
    Observable<BaseEntity<List<RecommendEntity>>> loadList(@Query("page") int page, @Query("size") int size);
    /**
     * The advert request takes no parameters and sends no extra headers.
     */
    @GET("/api/vddk/recommend/poll")
    Observable<BaseEntity<List<AdvertsEntity>>> loadAdvertsList();


}
