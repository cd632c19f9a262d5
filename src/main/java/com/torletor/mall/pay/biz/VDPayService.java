/*
 * Retrofit interface for the payment flow: list the payment channels, create an order from a JSON
 * body, send a store purchase for server verification, and poll the order state. Each call returns
 * an RxJava Observable, and a presenter subscribes to it. Every call sends JSON content and accept
 * headers.
 */
package com.torletor.mall.pay.biz;

import com.torletor.mall.pay.entity.VDCreateOrderEntity;
import com.torletor.mall.pay.entity.VDPayEntity;
import com.torletor.mall.pay.entity.VDQueryOrderEntity;
import com.dorbevia.lib.entity.BaseEntity;
import com.dorbevia.lib.entity.NoDataEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VDPayService {
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @GET("/api/trade/paymentChannels")
    Observable<BaseEntity<List<VDPayEntity>>> loadPayList();

    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/api/vddk/deal/order")
    Observable<BaseEntity<VDCreateOrderEntity>> createOrder(@Body RequestBody body);

    /**
     * The order number fills the path segment and the body carries the purchase data. Success has
     * no payload and arrives as NoDataEntity.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/api/vddk/deal/order/{orderNo}/verification")
    Observable<NoDataEntity> orderVerify(@Path("orderNo") String orderNo, @Body RequestBody body);

    /**
     * Uses the same path and query as the callback service's verifyPay, but the response is parsed
     * into VDQueryOrderEntity, which holds only the state.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @GET("/api/vddk/deal/order/state")
    Observable<BaseEntity<VDQueryOrderEntity>> queryOrder(@Query("orderNum") String orderNum);
}
