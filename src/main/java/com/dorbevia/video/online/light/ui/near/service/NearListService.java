/*
 * Declares the GET request for one page of nearby user entries, sending page and size as query
 * parameters and returning the list wrapped in BaseEntity.
 */
package com.dorbevia.video.online.light.ui.near.service;

import com.dorbevia.lib.entity.BaseEntity;
import com.dorbevia.video.online.light.ui.near.entity.NearListEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface NearListService {

    /**
     * 加载用户数据
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/api/vddk/recommend/about-third")
    Observable<BaseEntity<List<NearListEntity>>> loadList(@Query("page") int page, @Query("size") int size);


}
