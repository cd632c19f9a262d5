/*
 * Declares two Retrofit GET calls that return RxJava Observables: one loads a profile wrapped in
 * BaseEntity<MeEntity>, the other sends an integer score.
 */
package com.dorbevia.video.online.light.ui.me.service;

import com.dorbevia.lib.entity.BaseEntity;
import com.dorbevia.lib.entity.MeEntity;
import com.dorbevia.lib.entity.NoDataEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface MeService {
    /**
     * 获取用户信息
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/api/user/personal-profile")
    Observable<BaseEntity<MeEntity>> loadUserInfo();

    /**
     * The score becomes a query parameter, so reviewScore(5) requests
     * /api/vddk/deal/wallet/evaluate?score=5 with no request body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/api/vddk/deal/wallet/evaluate")
    Observable<NoDataEntity> reviewScore(@Query("score") int score);
}
