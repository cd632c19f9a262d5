/*
 * Retrofit interface with one GET call that asks the server for an order's state by order number
 * and returns it wrapped in BaseEntity.
 */
package com.torletor.mall.pay.biz;

import com.torletor.mall.pay.entity.VDPayCallBackEntity;
import com.dorbevia.lib.entity.BaseEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface VDPayCallBackService {
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @GET("/api/vddk/deal/order/state")
    Observable<BaseEntity<VDPayCallBackEntity>> verifyPay(@Query("orderNum") String orderNum);
}
