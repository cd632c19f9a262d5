/*
 * Declares the Retrofit endpoints the main presenter calls. Each one returns an RxJava Observable
 * of the server's wrapped response. Only push-token is a POST with a JSON body; price, the random
 * recommendation list and the greeting are GETs.
 */
package com.dorbevia.video.online.light.ui.main.service;

import com.dorbevia.lib.entity.BaseEntity;
import com.dorbevia.lib.entity.NoDataEntity;
import com.dorbevia.video.online.light.ui.main.entity.PriceEntity;
import com.dorbevia.video.online.light.ui.match.entity.MatchEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MainService {

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("/api/message/push-token")
    Observable<NoDataEntity> pushToken(@Body RequestBody route);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @GET("/api/trade/price")
    Observable<BaseEntity<PriceEntity>> getPrice();

    @GET("/api/vddk/consumer/randomU")
    Observable<BaseEntity<List<MatchEntity>>> getRecommendDialogList();

    /**
     * girls is sent as the girls query parameter of the GET.
     */
    @GET("/api/vddk/art/wave")
    Observable<NoDataEntity> recommendSayHiList(@Query("girls") String girls);

}
