/*
 * Declares the Retrofit endpoint for wallet records: a GET request with the type as a query
 * parameter, returning an Observable of the wrapped list.
 */
package com.dorbevia.video.online.light.ui.bill.service;

import com.dorbevia.lib.entity.BaseEntity;
import com.dorbevia.video.online.light.ui.bill.entity.BillEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface BillService {

    /**
     * For example, type 2 adds ?type=2 to this path.
     */
    @GET("/api/vddk/deal/wallet/record")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseEntity<List<BillEntity>>> getBillList(@Query("type")int type);
}
