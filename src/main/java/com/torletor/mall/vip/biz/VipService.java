/*
 * Retrofit endpoints for the VIP screen: the user profile on a fixed path, and the product list at
 * a full URL the caller builds. Each returns an RxJava Observable of a BaseEntity wrapper.
 */
package com.torletor.mall.vip.biz;

import com.torletor.mall.vip.entity.VipEntity;
import com.dorbevia.lib.entity.BaseEntity;
import com.dorbevia.lib.entity.MeEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface VipService {

    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @GET("/api/user/personal-profile")
    Observable<BaseEntity<MeEntity>> loadUserInfo();


    @Headers({"Content-Type: application/json",
            "Accept: application/json"})
    @GET
    Observable<BaseEntity<VipEntity>> loadList(@Url String url);
}
