/*
 * Retrofit service with one GET call to a URL given per call via @Url, sending JSON Content-Type
 * and Accept headers and returning the raw, unparsed body.
 */
package com.dorbevia.lib.service;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface VipService {

    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @GET
    Observable<ResponseBody> loadList(@Url String vipList); //VIP会员获取列表
}
