/*
 * Retrofit declaration of four JSON POST calls for sign-in, sign-up and third-party sign-in. Each
 * call takes a RequestBody that the caller has already built and returns an RxJava Observable of
 * the BaseEntity reply. No call is made until that Observable is subscribed.
 */
package com.dorbevia.video.online.light.ui.splash.service;

import com.dorbevia.lib.entity.BaseEntity;
import com.dorbevia.lib.entity.UserEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface SplashService {

    /**
     * 登录
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/vddk/consumer/signin")
    Observable<BaseEntity<UserEntity>> sendLogin(@Body RequestBody body);

    /**
     * 注册
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/vddk/consumer/signup")
    Observable<BaseEntity<UserEntity>> sendRegister(@Body RequestBody body);

    /**
     * data is true when the third-party account has no user yet.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/vddk/consumer/third/signin/check")
    Observable<BaseEntity<Boolean>> thirdLoginCheck(@Body RequestBody body);

    /**
     * Third-party sign-in, answering with the user in the same BaseEntity wrapper as sendLogin.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/vddk/consumer/third/signin")
    Observable<BaseEntity<UserEntity>> thirdLogin(@Body RequestBody body);
}
