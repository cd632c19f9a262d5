/*
 * Retrofit endpoints for gifts: a GET returning the gift list wrapped in BaseEntity, and a POST
 * that sends a JSON body to give a gift and returns the resulting chat Message.
 */
package com.torletor.mall.gift.biz;

import com.dorbevia.imlib.entity.Message;
import com.dorbevia.lib.entity.BaseEntity;
import com.dorbevia.lib.entity.GiftListEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface VDGiftService {
    @GET("/api/trade/gift")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseEntity<GiftListEntity>> loadList();

    @POST("/api/trade/gift/give")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseEntity<Message>> sendGift(@Body RequestBody data);
}
